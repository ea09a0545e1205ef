package garteto

import android.content.Context
import com.evtezo.mynamar.R
import com.google.android.gms.common.api.ApiException

/**
 * Turns a geofencing failure into a message for the user.
 */
object ErrorMessages {
    fun get(context: Context, e: Exception): String {
        val resId = when ((e as? ApiException)?.statusCode) {
            1000 -> R.string.geofence_not_available
            1001 -> R.string.geofence_too_many_geofences
            1002 -> R.string.geofence_too_many_pending_intents
            else -> R.string.geofence_unknown_error
        }
        return context.getString(resId)
    }
}
