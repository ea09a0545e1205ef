/*
 * Receives the result of a location request for PlacePickerActivity and always hides the loading
 * indicator first. A non-null location is stored, the map is centered on it at zoom 15, and
 * listeners for camera move-start and camera idle are attached. A null location, a cancellation or
 * a failure each tells the user and then finishes the activity.
 */
package garteto

import android.location.Location
import android.widget.Toast
import com.evtezo.mynamar.R
import com.evtezo.mynamar.view.placepicker.PlacePickerActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

class PlacePickerLocationCallback( val activity: PlacePickerActivity) :
    UserLocationTracker.LocationListener {


    override fun onLocation(location: Location?) {
        PlacePickerActivity.hideLoading(activity)

        location?.let {
            activity.lastLocation = it

            // googleMap must already be set when a location arrives, since it is dereferenced with
            // !! here and in the two blocks below.
            activity.googleMap!!.apply {
                moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(it.latitude, it.longitude),
                        15.0F
                    )
                )
            }

            activity.googleMap!!.apply {
                setOnCameraMoveStartedListener(CameraMoveListener(activity))
            }

            activity.googleMap!!.apply {
                setOnCameraIdleListener(CameraIdleListener(activity))
            }

        } ?: run {
            Toast.makeText(
                activity.currentActivity,
                activity.getString(if (activity.googleMap == null) R.string.plase_update_plat else R.string.could_not_fetch),
                Toast.LENGTH_LONG
            ).show()
            activity.finish()
        }
    }


    override fun onCancelled() {
        PlacePickerActivity.hideLoading(activity)
        AppHelper.showAlert(
            PlacePickerActivity.getCurrentActivity(activity),
            activity.getString(R.string.location_disbled), false
        )
        activity.finish()
    }


    override fun onLocationFailed() {
        PlacePickerActivity.hideLoading(activity)
        AppHelper.showAlert(
            PlacePickerActivity.getCurrentActivity(activity),
            activity.getString(R.string.could_not_fetch), false
        )
        activity.finish()
    }
}
