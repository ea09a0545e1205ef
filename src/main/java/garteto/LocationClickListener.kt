package garteto

import android.view.View

/**
 * A tap on a row of LocationAdapter: hands the row's reminder to the adapter's listener.
 */
class LocationClickListener(val adapter: LocationAdapter, val reminder: Reminder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A tap anywhere on the row asks the listener to delete that row's reminder.
        adapter.listener.onLocationDelete(reminder)
    }
}
