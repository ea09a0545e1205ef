/*
 * Lifts the activity's marker image 75 pixels up with an overshoot animation each time the map
 * camera starts moving, whatever the reason.
 */
package garteto

import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.evtezo.mynamar.R
import com.evtezo.mynamar.reminder.NewReminderActivity
import com.google.android.gms.maps.GoogleMap

internal class MarkerBounceListener(val activity: NewReminderActivity) : GoogleMap.OnCameraMoveStartedListener {
    override fun onCameraMoveStarted(reason: Int) {
        // The animation runs only from the resting position of 0. A marker that is already raised
        // or still rising is left alone, so repeated camera moves don't restart it.
        if (activity.findViewById<ImageView>(R.id.marker).translationY == 0f) {
            activity.findViewById<ImageView>(R.id.marker).animate()
                .translationY(-75f).setInterpolator(
                    OvershootInterpolator()
                ).setDuration(250).start()
        }
    }
}
