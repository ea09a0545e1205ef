/*
 * Handles a message string by hiding the loading indicator and then showing it in a long Snackbar.
 */
package garteto

import com.evtezo.mynamar.R
import android.widget.RelativeLayout
import com.evtezo.mynamar.reminder.NewReminderActivity
import com.google.android.material.snackbar.Snackbar

class ReminderSnackbarHandler(val activity: NewReminderActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        AppHelper.hideLoading()
        // The cast requires the activity's main view to be a RelativeLayout; any other type throws
        // ClassCastException.
        Snackbar.make(
            activity.findCachedViewById(R.id.main) as RelativeLayout,
            message, Snackbar.LENGTH_LONG
        ).show()
    }
}
