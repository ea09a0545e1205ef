/*
 * Maps a geofencing exception to a localized message, using the status code when the exception is
 * an ApiException.
 */
package garteto

import android.content.Context
import com.evtezo.mynamar.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.GeofenceStatusCodes

/**
 * Turns a geofencing failure into a message for the user.
 */
object ErrorMessages {
    fun get(context: Context, e: Exception): String {
        // A safe cast gives null for any other exception type, so those fall to the unknown-error
        // message, as do unlisted status codes.
        val resId = when ((e as? ApiException)?.statusCode) {
            GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> R.string.geofence_not_available
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> R.string.geofence_too_many_geofences
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> R.string.geofence_too_many_pending_intents
            else -> R.string.geofence_unknown_error
        }
        return context.getString(resId)
    }
}
