/*
 * Handles three clicks in ShowPlacesActivity by type: 0 goes back, 1 opens the delete dialog, and
 * 2 centers the map on the current location at zoom 15.
 */
package garteto

import android.view.View
import android.widget.Toast
import com.evtezo.mynamar.R
import com.evtezo.mynamar.view.showmap.ShowPlacesActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

class ShowPlacesClickListener( val type: Int,  val target: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as ShowPlacesActivity
                activity.onBackPressed()
            }

            1 -> {
                val activity = target as ShowPlacesActivity
                ShowPlacesActivity.openDeleteDialog(activity)
            }

            2 -> {
                val activity = target as ShowPlacesActivity
                // Copying currentLocation to a local val lets the null check below smart-cast it
                // for the camera call.
                val currentLocation = activity.currentLocation
                if (currentLocation != null) {
                    // If there is a location but no map yet, the click does nothing; only a
                    // missing location shows the could-not-fetch toast.
                    activity.googleMap?.apply {
                        moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(currentLocation.latitude, currentLocation.longitude),
                                15.0F
                            )
                        )
                    }
                } else {
                    Toast.makeText(
                        ShowPlacesActivity.getCurrentActivity(activity),
                        activity.getString(R.string.could_not_fetch),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            else -> throw NullPointerException()
        }
    }
}
