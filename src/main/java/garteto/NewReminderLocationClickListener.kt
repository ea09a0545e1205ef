/*
 * Handles three clicks on NewReminderActivity, chosen by type. Code 0 centers the map on the
 * user's current location at zoom 15. Codes 1 and 2 save a reminder at the map camera's current
 * center, with radius 100 and a work or home label. Each saved reminder gets a fresh random UUID
 * as its id, so repeated clicks create separate reminders.
 */
package garteto

import android.view.View
import com.evtezo.mynamar.reminder.NewReminderActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

class NewReminderLocationClickListener( val type: Int, val target: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as NewReminderActivity

            // moveCamera jumps straight to the new position rather than animating.
            NewReminderActivity.getMap(activity).moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(activity.currentUserLocation.latitude, activity.currentUserLocation.longitude),
                    15.0F
                )
            )
            }

            1 -> {
                val activity = target as NewReminderActivity
                NewReminderActivity.addReminder(
                    activity,
                    Reminder(
                        UUID.randomUUID().toString(),
                        NewReminderActivity.getMap(activity).getCameraPosition().target,
                        100.0,
                        "Work Location"
                    )
                )
            }

            2 -> {
                val activity = target as NewReminderActivity
                // Only the home case sets isHomeSelected, and it does so before addReminder runs,
                // so addReminder already sees it set.
                activity.isHomeSelected = true
                NewReminderActivity.addReminder(
                    activity,
                    Reminder(
                        UUID.randomUUID().toString(),
                        NewReminderActivity.getMap(activity).getCameraPosition().target,
                        100.0,
                        "Home Location"
                    )
                )
            }

            else -> throw NullPointerException()
        }
    }
}
