/*
 * When the map camera stops, this drops the raised picker pin back to rest and stores the camera
 * target on the activity. It then runs an address lookup on a background thread and posts the
 * result back to the UI thread. It pairs with CameraMoveListener, which lifts the pin when
 * movement starts.
 */
package garteto

import android.os.AsyncTask
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.evtezo.mynamar.R
import com.evtezo.mynamar.view.customview.CustomTextView
import com.evtezo.mynamar.view.placepicker.PlacePickerActivity
import com.google.android.gms.maps.GoogleMap

class CameraIdleListener(private val activity: PlacePickerActivity) : GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        activity.findViewById<ImageView>(R.id.plaPicMarkerPin).animate().translationY(0F).setInterpolator(OvershootInterpolator()).setDuration(250).start()
        val target = activity.googleMap!!.cameraPosition.target
        activity.latLng = target
        activity.showSearching()
        // Look up the address of the new camera target off the main thread, then show it
        AsyncTask.execute { activity.reverseGeocode(target)
            // The address is read on this background thread after reverseGeocode returns, then
            // handed to the UI thread together with the coordinates.
            val address = activity.addressLine
            activity.runOnUiThread { activity.updateAddress(target.latitude, target.longitude, address)}}

        val txtAddLocation = activity.findViewById<CustomTextView>(R.id.plaPickerTxtAddLocation)
        txtAddLocation.visibility = View.VISIBLE
    }
}
