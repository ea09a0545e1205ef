package garteto

import com.evtezo.mynamar.reminder.NewReminderActivity

internal class LocationPermissionListener(val activity: NewReminderActivity) : PermissionCallback {

    /**
     * Starts tracking only after permission, since checkSettingsAndStart throws without it.
     */
    override fun onPermissionGranted() {
        onPermissionGranted(activity)
        activity.userLocation.checkSettingsAndStart()
    }

    /**
     * Both a denial and a blocked permission close the screen.
     */
    override fun onPermissionDenied(permissions: Array<String>) {
        onPermissionDenied()
        activity.finish()
    }

    override fun onPermissionBlocked(permissions: Array<String>) {
        onPermissionDenied()
        activity.finish()
    }
}
