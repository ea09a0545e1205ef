/*
 * requestPermissions remembers the set and asks the system, and the activity forwards the answer
 * to onRequestPermissionsResult, which reports back through the activity's callbacks. The overlay
 * permission takes a separate round trip through a settings screen and ends in
 * handleSpecialPermissionResult.
 */
package garteto;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and for the special draw-over-apps permission on behalf of an
 * activity, which must implement PermissionCallbacks and hand its permission results on here.
 */
public class PermissionHelper implements PermissionCallback {

    public static final int PERMISSION_REQUEST_CODE = 1001;
    public static final int SPECIAL_PERMISSION_REQUEST_CODE = 1002;

    public final Activity activity;
    /**
     * Starts empty, so calling onRequest before any requestPermissions asks for nothing.
     */
    public String[] requested = new String[0];

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String[] permissions) {
        requested = permissions;
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * Reports the denied permissions, or, when every one was granted, the last grant.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE || permissions.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant result counts as denied: permissions [A, B] with grants [GRANTED]
            // reports B as denied.
            if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Throws ClassCastException unless the activity implements PermissionCallbacks.
        PermissionCallbacks callbacks = (PermissionCallbacks) activity;
        if (denied.isEmpty()) {
            callbacks.onPermissionGranted(permissions[permissions.length - 1]);
        } else {
            callbacks.onPermissionsDenied(denied.toArray(new String[0]));
        }
    }

    public boolean isSpecialPermissionGranted() {
        return Settings.canDrawOverlays(activity);
    }

    public void requestSpecialPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // The outcome comes back to the activity's onActivityResult under code 1002, which must
        // then call handleSpecialPermissionResult.
        activity.startActivityForResult(intent, SPECIAL_PERMISSION_REQUEST_CODE);
    }

    public void handleSpecialPermissionResult() {
        // Only a grant is reported; a refusal produces no callback at all.
        if (isSpecialPermissionGranted()) {
            ((PermissionCallbacks) activity).onPermissionGranted(Manifest.permission.SYSTEM_ALERT_WINDOW);
        }
    }

    @Override
    public void onRequest() {
        // Repeats the last requested set with the same request code.
        requestPermissions(requested);
    }
}
