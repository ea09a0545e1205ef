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
                val f = target as ShowPlacesActivity
                f.onBackPressed()
            }

            1 -> {
                val f = target as ShowPlacesActivity
                ShowPlacesActivity.openDeleteDialog(f)
            }

            // Without a known location a toast is shown instead of moving the camera.
            2 -> {
                val f = target as ShowPlacesActivity
                val currentLocation = f.currentLocation
                if (currentLocation != null) {
                    f.googleMap?.apply {
                        moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(currentLocation.latitude, currentLocation.longitude),
                                15.0F
                            )
                        )
                    }
                } else {
                    Toast.makeText(
                        ShowPlacesActivity.getCurrentActivity(f),
                        f.getString(R.string.could_not_fetch),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            else -> throw NullPointerException()
        }
    }
}
