/*
 * Moves the new-reminder screen from the radius step to the message step. It hides the radius bar
 * and description, shows the message field and its instruction, and points Next at a
 * NewReminderSaveClickListener so that the next tap saves.
 */
package garteto

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import com.evtezo.mynamar.R
import com.evtezo.mynamar.reminder.NewReminderActivity
import com.evtezo.mynamar.view.customview.CustomTextView

/**
 * Moves the screen from choosing the radius to writing the message, then points Next at saving.
 */
class NewReminderMessageClickListener(val activity: NewReminderActivity) : View.OnClickListener {

    /**
     * Replacing Next's listener here means the same button advances first to this step and then to
     * saving.
     */
    override fun onClick(v: View?) {
        // Hide radius controls
        (activity.findCachedViewById(R.id.radiusBar) as SeekBar).visibility = View.GONE
        (activity.findCachedViewById(R.id.radiusDescription) as CustomTextView).visibility = View.GONE

        // Show message
        val message = activity.findCachedViewById(R.id.message) as EditText
        // The field is made visible before it requests focus, because a hidden view cannot take
        // focus.
        message.visibility = View.VISIBLE
        (activity.findCachedViewById(R.id.instructionTitle) as CustomTextView).text =
            activity.getString(R.string.instruction_message_description)

        // Setup next
        (activity.findCachedViewById(R.id.next) as Button).setOnClickListener(
            NewReminderSaveClickListener(activity)
        )

        // The field takes focus before showSoftInput, so the keyboard opens for it. SHOW_IMPLICIT
        // lets the system decline to show the keyboard.
        message.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(message, InputMethodManager.SHOW_IMPLICIT)
        // The reminder view is refreshed after the steps are switched.
        activity.updateReminderView()
    }
}
