/*
 * Saves the reminder being built in NewReminderActivity. In quick location mode, it saves a new
 * reminder at the stored position with radius 100 and the label "Home Location", and no message is
 * needed. Otherwise it hides the keyboard and copies the message field's text into the reminder.
 * It then saves the reminder only if that text is not empty.
 */
package garteto

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.evtezo.mynamar.R
import com.evtezo.mynamar.reminder.NewReminderActivity
import java.util.UUID

class NewReminderSaveClickListener( val activity: NewReminderActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        if (activity.isQuickLocationMode) {
            NewReminderActivity.addReminder(
                activity,
                Reminder(
                    UUID.randomUUID().toString(),
                    activity.reminder.latLng,
                    100.0,
                    "Home Location"
                )
            )
            // Returning here skips the keyboard and message handling below.
            return
        }

        // Hide virtual keyboard
        val imm: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            (activity.findCachedViewById(R.id.message) as EditText).windowToken,
            0
        )


        // Assign message
        activity.reminder.message =
            (activity.findCachedViewById(R.id.message) as EditText).getText().toString()

        // An empty message leaves the reminder unsaved and shows a required-field error on the
        // input.
        if (activity.reminder.message.isNullOrEmpty()) {
            (activity.findCachedViewById(R.id.message) as EditText).error =
                activity.getString(R.string.error_required)
        } else {
            // Add reminder
            NewReminderActivity.addReminder(activity, activity.reminder)

        }
    }
}
