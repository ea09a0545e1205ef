package garteto;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.HashMap;

public class PermissionHelper {
    public AlertDialogWrapper dialog;
    public static  PermissionHelper INSTANCE = new PermissionHelper();


    /**
     * Dismisses any dialog still showing so that only one is held, and ignores any errors from
     * that. The new dialog is returned but not shown. It cannot be cancelled, and Request is its
     * only button.
     */
    public AlertDialogWrapper showPermissionDialog(String permissions, final Activity activity, final PermissionCallback callback) {
        try {
            if(this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
                this.dialog = null;
            }
        } catch (Exception e) {
            ;
        }

        AlertDialogWrapper.AlertDialogBuilder builder = new AlertDialogWrapper.AlertDialogBuilder(activity);
        builder.params.title = " Request ";
        this.dialog = builder.create();
        AlertDialogWrapper current = this.dialog;
        current.setButton(-1, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                callback.onRequest();
            }
        });
        this.dialog.setMessage("Permissions need  " + permissions);
        this.dialog.setCancelable(false);
        return this.dialog;
    }

    public PermissionHelper() {
        new HashMap<>();
    }

    /**
     * True only if every check returns 0, which counts as granted. An empty array gives true.
     */
    public boolean hasPermissions(String[] perms, Activity ctx) {
        boolean not = false;

        for(int n = 0; n < perms.length; ++n) {
            if(PermissionUtils.checkSelfPermission(ctx, perms[n]) != 0) {
                not = true;
            }
        }

        return !not;
    }
}
