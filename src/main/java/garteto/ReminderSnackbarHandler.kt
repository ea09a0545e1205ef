package garteto

import android.widget.RelativeLayout
import com.evtezo.mynamar.reminder.NewReminderActivity
import com.google.android.material.snackbar.Snackbar

/**
 * Dismisses the progress indicator, then builds a long snackbar with the message on the activity's
 * main layout.
 */
class ReminderSnackbarHandler(val activity: NewReminderActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        ToastUtils.dismissProgress()
        Snackbar.make(
            activity.findCachedViewById(ViewIds.main) as RelativeLayout,
            message, Snackbar.LENGTH_LONG
        ).j()
    }
}
