/*
 * Helpers for runtime permissions: a single shared dialog that asks the user to allow permissions,
 * thin wrappers around ContextCompat for checks and drawables, and an all-granted test over an
 * array of permissions.
 */
package garteto;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;


public class PermissionUtils {
    public AlertDialog dialog;
    /**
     * A shared instance; its dialog field is the one that createDialog replaces.
     */
    public static  PermissionUtils utils = new PermissionUtils();


    /**
     * Builds a dialog and keeps it, but does not show it; the caller must call show.
     */
    public AlertDialog createDialog(String permissions, final Activity activity, final PermissionCallback callback) {
        try {
            // Any dialog still showing from an earlier call is dismissed first, so only one stays
            // on screen.
            if(this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
                this.dialog = null;
            }
        } catch (Exception e) {
            // Exceptions raised while dismissing are ignored, and building the new dialog goes
            // ahead.
            ;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(" Request ");
        this.dialog = builder.create();
        // The Request button only calls callback.onRequest; AlertDialog closes the dialog after
        // the click.
        this.dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                callback.onRequest();
            }
        });
        this.dialog.setMessage("Permissions need  " + permissions);
        // With cancelling turned off, Back and outside taps leave it open, so the Request button
        // is the only way out.
        this.dialog.setCancelable(false);
        return this.dialog;
    }

    public PermissionUtils() {
    }

    /**
     * This and checkPermission return the same value, PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * True only if every check returns PERMISSION_GRANTED. An empty array gives true.
     */
    public boolean hasPermissions(String[] perms, Activity ctx) {
        boolean not = false;

        // The loop checks every permission even after one fails, and the result is the same either
        // way.
        for(int n = 0; n < perms.length; ++n) {
            if(PermissionUtils.checkSelfPermission(ctx, perms[n]) != PackageManager.PERMISSION_GRANTED) {
                not = true;
            }
        }

        return !not;
    }

    /**
     * Returns null when the id has no drawable resource.
     */
    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
