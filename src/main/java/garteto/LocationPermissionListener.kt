/*
 * Handles the outcome of a permission request for NewReminderActivity. A grant shows a loading
 * indicator and starts the activity's location lookup; a denial or a block shows the same toast
 * and closes the activity.
 */
package garteto

import android.widget.Toast
import com.evtezo.mynamar.R
import com.evtezo.mynamar.reminder.NewReminderActivity

internal class LocationPermissionListener(val activity: NewReminderActivity) : PermissionCallback {

    override fun onPermissionGranted() {
        AppHelper.showLoading(activity)
        activity.userLocation.checkSettingsAndStart()
    }

    override fun onPermissionDenied(permissions: Array<String>) {
        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_LONG).show()
        activity.finish()
    }

    override fun onPermissionBlocked(permissions: Array<String>) {
        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_LONG).show()
        activity.finish()
    }
}
