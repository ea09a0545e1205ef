/*
 * Routes three clicks in PlacePickerActivity by type: 0 goes back, 1 recenters the map at zoom 15
 * on the last known location, and 2 starts place autocomplete.
 */
package garteto

import android.view.View
import com.evtezo.mynamar.view.placepicker.PlacePickerActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

class PlacePickerClickListener( val type: Int,  val target: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as PlacePickerActivity
                activity.onBackPressed()
            }

            1 -> {
                val activity = target as PlacePickerActivity
                // The recenter does nothing while either lastLocation or googleMap is null, so a
                // click before a fix or a map is available is ignored.
                activity.lastLocation?.let { lastLocation ->
                    activity.googleMap?.apply {
                        moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(lastLocation.latitude, lastLocation.longitude),
                                15.0F
                            )
                        )
                    }
                }
            }

            2 -> {
                val activity = target as PlacePickerActivity
                PlacePickerActivity.startPlaceAutocomplete(activity)
            }

            else -> throw NullPointerException()
        }
    }
}
