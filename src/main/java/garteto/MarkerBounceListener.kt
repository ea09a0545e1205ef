package garteto

import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.evtezo.mynamar.reminder.NewReminderActivity
import garteto.GoogleMap

/**
 * Lifts the centre marker by 75 pixels with an overshoot when the camera starts moving, unless it
 * is already raised.
 */
internal class MarkerBounceListener(val activity: NewReminderActivity) : GoogleMap.OnCameraMoveStartedListener {
    override fun onCameraMoveStarted(reason: Int) {
        if (activity.findViewById<ImageView>(ViewIds.marker).translationY == 0f) {
            activity.findViewById<ImageView>(ViewIds.marker).animate()
                .translationY(-75f).setInterpolator(
                    OvershootInterpolator()
                ).setDuration(250).start()
        }
    }
}
