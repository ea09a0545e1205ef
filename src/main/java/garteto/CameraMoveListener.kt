/*
 * Lifts the picker pin by 75 pixels when the camera starts moving, so that CameraIdleListener can
 * drop it back to zero.
 */
package garteto

import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.evtezo.mynamar.R
import com.evtezo.mynamar.view.placepicker.PlacePickerActivity
import com.google.android.gms.maps.GoogleMap

class CameraMoveListener(private val activity: PlacePickerActivity) : GoogleMap.OnCameraMoveStartedListener {
    override fun onCameraMoveStarted(reason: Int) {
        // The pin is animated only from rest, so repeated move-start events during one drag don't
        // restart the lift.
        if(activity.findViewById<ImageView>(R.id.plaPicMarkerPin).translationY == 0F){
            activity.findViewById<ImageView>(R.id.plaPicMarkerPin).animate().translationY(-75F).setInterpolator(OvershootInterpolator()).setDuration(250).start()
        }
    }
}
