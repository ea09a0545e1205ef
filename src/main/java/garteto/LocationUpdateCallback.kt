/*
 * Receives fixes for LocationLearner. It stops further updates on the first result, so each
 * startLocationUpdates call produces at most one handleLocation call.
 */
package garteto

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(val owner: LocationLearner) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        // Updates are removed before handling, so later fixes cannot trigger a second geocode and
        // alarm for the same request.
        owner.fusedClient?.removeLocationUpdates(owner.locationCallback)
        if (locationResult.lastLocation != null) {
            val location = locationResult.lastLocation
            owner.handleLocation(location!!)
        }
    }
}
