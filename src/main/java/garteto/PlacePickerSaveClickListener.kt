/*
 * Builds a reminder at the picker's chosen point, with a random id, radius 100 and the activity's
 * location type as its message. It then shows loading and passes the reminder to the store with
 * the flag action and the snackbar action as callbacks.
 */
package garteto

import android.view.View
import com.evtezo.mynamar.view.placepicker.PlacePickerActivity
import java.util.UUID

class PlacePickerSaveClickListener( val activity: PlacePickerActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        val reminder =
            Reminder(
                UUID.randomUUID().toString(),
                PlacePickerActivity.getLatLng(activity),
                100.0,
                activity.locationType
            )
        activity.showLoadingDialog()

        activity.reminderStore().addReminder(
            reminder,
            PlacePickerSaveFlagAction(activity),
            PlacePickerSnackbarAction(activity)
        )

    }
}
