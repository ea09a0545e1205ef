/*
 * Holds a reminder's id, map position, radius and message, and every field is nullable.
 */
package garteto

import com.google.android.gms.maps.model.LatLng

data class Reminder(
        val id: String?,
        var latLng: LatLng?,
        var radius: Double?,
        var message: String?
)
