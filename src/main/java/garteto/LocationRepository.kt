/*
 * Stores reminders as a JSON array in shared preferences and keeps a geofence registered with the
 * Play Services geofencing client for each one. Adding or removing changes the geofence first.
 * Only when that task succeeds is the stored list rewritten and onSuccess called. Failures are
 * turned into a message by ErrorMessages and passed to onError on the main thread.
 */
package garteto

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.evtezo.mynamar.reminder.GeofenceBroadcastReceiver
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskExecutors
import com.google.gson.Gson
import java.util.ArrayList

class LocationRepository(private val context: Context) {

    private val preferences = context.getSharedPreferences("ReminderRepository", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val geofencingClient = LocationServices.getGeofencingClient(context)
    /**
     * Created on first use and then reused, so every geofence is delivered through the same
     * broadcast PendingIntent to GeofenceBroadcastReceiver.
     */
    private val pendingIntentLazy = lazy {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun saveReminders(list: List<Reminder>) {
        preferences.edit().putString("REMINDERS", gson.toJson(list)).apply()
    }

    /**
     * Returns an empty list when nothing has been saved or when the stored JSON parses to null.
     */
    fun loadReminders(): List<Reminder> {
        return if (!preferences.contains("REMINDERS")) {
            listOf()
        } else {
            val string = preferences.getString("REMINDERS", null)
            val reminderArray = gson.fromJson(string, Array<Reminder>::class.java)
            reminderArray?.toList() ?: listOf()
        }
    }

    fun removeReminder(reminder: Reminder, onSuccess: () -> Unit, onError: (String) -> Unit) {
        val result = geofencingClient.removeGeofences(listOf(reminder.id))
        // With no executor given, the success listener runs on the main thread.
        // A Task<Void> succeeds with null, which Kotlin's OnSuccessListener lambda rejects.
        result.addOnCompleteListener { if (it.isSuccessful) {
            // minus drops the first stored element equal to reminder, so removal depends on
            // Reminder's equals matching the stored copy.
            val reminders = loadReminders().minus(reminder)
            saveReminders(reminders)
            onSuccess.invoke()
        } }
        result.addOnFailureListener(TaskExecutors.MAIN_THREAD) { error -> onError.invoke(ErrorMessages.get(context, error)) }
    }

    fun addReminder(reminder: Reminder, onSuccess: () -> Unit, onError: (String) -> Unit) {
        val lat = reminder.latLng?.latitude
        val lng = reminder.latLng?.longitude
        val radius = reminder.radius

        // A reminder with a position and radius but no id throws IllegalArgumentException here,
        // before any permission check.
        val geofence = if (lat != null && lng != null && radius != null) {
            Geofence.Builder()
                .setRequestId(reminder.id ?: throw IllegalArgumentException("Request ID not set."))
                .setTransitionTypes(3)
                .setCircularRegion(lat, lng, radius.toFloat())
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .build()
        } else null

        // If the geofence is null or fine location permission isn't granted, nothing is registered
        // or saved and neither callback runs.
        if (geofence != null && PermissionUtils.checkPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val geofences = ArrayList<Geofence>()

            // The loop only checks and copies the single geofence, so the request always holds
            // exactly one.
            for (fence in listOf(geofence)) {
                Preconditions.checkNotNull(fence, "geofence can't be null.")
                Preconditions.checkArgument(fence is Geofence, "Geofence must be created using Geofence.Builder.")
                geofences.add(fence)
            }
            Preconditions.checkArgument(!geofences.isEmpty(), "No geofence has been added to this request.")

            val geofencingRequest = GeofencingRequest.Builder().setInitialTrigger(3).addGeofences(geofences).build()
            val request = geofencingClient.addGeofences(geofencingRequest, pendingIntentLazy.value)

            request.addOnCompleteListener { if (it.isSuccessful) {
                // plus appends even when an equal reminder is already stored, so the saved list
                // can hold duplicates.
                val reminders = loadReminders().plus(reminder)
                saveReminders(reminders)
                onSuccess.invoke()
            } }
            request.addOnFailureListener(TaskExecutors.MAIN_THREAD) { exception ->  onError.invoke(ErrorMessages.get(context, exception))
                }
        }
    }
}
