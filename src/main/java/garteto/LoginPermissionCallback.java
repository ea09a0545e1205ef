/*
 * Handles the permission result for the login screen, reading and writing LoginActivity's fields.
 * When permission is granted, it first checks overlay permission, then network, and only then
 * sends a login request that the user asked for. Denial either ends the activity or shows the
 * overlay permission dialog again.
 */
package garteto;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.activities.LoginActivity;

public class LoginPermissionCallback implements PermissionResultCallback {
    public final LoginActivity loginActivity;

    public LoginPermissionCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onPermissionGranted() {
        // On Android M and later, a missing overlay permission sends the user to the system
        // overlay settings, unless a language change is in progress. Login stops here, and the
        // result comes back with request code OVERLAY_REQUEST.
        if (!loginActivity.isChangingLanguage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(loginActivity)) {
            loginActivity.updateLoginButtonState();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + loginActivity.getPackageName()));
            loginActivity.startActivityForResult(intent, LoginActivity.OVERLAY_REQUEST);
            return;
        }
        // With no network the login request stays pending, because loginRequested is cleared only
        // on the path that sends it.
        if (AppHelper.isInternetAvailable(loginActivity)) {
            loginActivity.updateLoginButtonState();
            if (loginActivity.loginRequested) {
                // Cleared before sending, so a later grant does not send the same request a second
                // time.
                loginActivity.loginRequested = false;
                // A match with either the saved or the stored number marks the entered number as
                // the default one. Nothing here sets it back to false, so an earlier true stays.
                if (!loginActivity.savedMobileNumber.trim().equals("") && loginActivity.savedMobileNumber.equals(loginActivity.phoneNoNVL.getMobileNumber().trim())) {
                    loginActivity.isDefaultNumber = true;
                }
                if (!loginActivity.storedMobileNumber.trim().equals("") && loginActivity.storedMobileNumber.equals(loginActivity.phoneNoNVL.getMobileNumber().trim())) {
                    loginActivity.isDefaultNumber = true;
                }
                // The trimmed number is converted to international form before it is sent.
                loginActivity.sendLoginRequest(loginActivity.isDefaultNumber, PhoneNumberUtil.getInstance().toInternationalNumber(loginActivity.phoneNoNVL.getMobileNumber().trim()));
            }
        } else {
            AppHelper.showMessage(loginActivity, loginActivity.getString(R.string.internet_not_available), true);
        }
    }

    @Override
    public void onPermissionDenied(String[] permissions) {
        // Only a count of exactly 3 ends the login screen; any other count reopens the dialog,
        // pointing at the app's details settings.
        if (loginActivity.overlayRequestCount == 3) {
            Toast.makeText(loginActivity, loginActivity.getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
            loginActivity.finish();
            return;
        }
        loginActivity.showOverlayPermissionDialog(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    }

    @Override
    public void onPermissionRationale(String[] permissions) {
    }
}
