/*
 * Reacts to the location permission result for PlacePickerActivity. A grant shows loading and
 * starts the location settings check. A plain denial shows a toast and finishes the activity. A
 * blocked permission either gives up or sends the user to the app's system settings page.
 */
package garteto

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import com.evtezo.mynamar.R
import com.evtezo.mynamar.view.placepicker.PlacePickerActivity

class PlacePickerPermissionCallback( val activity: PlacePickerActivity) :
    PermissionCallback {


    override fun onPermissionGranted(
    ) {
        PlacePickerActivity.showLoading(activity)
        activity.locationListener.checkSettingsAndStart()
    }


    override fun onPermissionDenied(deniedPermissions: Array<String>) {
        Toast.makeText(
            PlacePickerActivity.getCurrentActivity(activity),
            activity.getString(R.string.permission_denied),
            Toast.LENGTH_LONG
        ).show()
        activity.finish()
    }

    override fun onPermissionBlocked(deniedPermissions: Array<String>) {
        // The callback gives up only when permissionRetryCount is exactly 4; any other count,
        // including a higher one, opens settings again.
        if (activity.permissionRetryCount == 4) {
            Toast.makeText(
                PlacePickerActivity.getCurrentActivity(activity),
                activity.getString(R.string.permission_denied),
                Toast.LENGTH_LONG
            ).show()
            activity.finish()
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            // The settings screen's result comes back to the activity's onActivityResult under
            // request code 100.
            activity.startActivityForResult(
                intent,
                100
            )
        }
    }
}
