/*
 * Handles queued geofence transition intents. Error events are logged and dropped. An enter or
 * exit on a geofence that matches a stored reminder updates the home-state preferences, plays a
 * sound and posts a notification that opens MainActivity. Work arrives through enqueue and runs in
 * onHandleWork on the JobIntentService background thread. The reminder is found by the first
 * triggering geofence's request id, so that id must equal a reminder's id.
 */
package com.evtezo.mynamar.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import com.evtezo.mynamar.R
import com.evtezo.mynamar.data.SApplication
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import garteto.LocationRepository
import garteto.PrefsManager
import garteto.SoundPlayer

class GeofenceTransitionsJobIntentService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent)
        // On an error event no triggering geofence is read; the message is logged and the work
        // ends with no state change.
        if (event!!.hasError()) {
            // Map the geofence status code to a readable message
            val errorMessage = when (event.errorCode) {
                GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> resources.getString(R.string.geofence_not_available)
                GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> resources.getString(R.string.geofence_too_many_geofences)
                GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> resources.getString(R.string.geofence_too_many_pending_intents)
                else -> resources.getString(R.string.geofence_unknown_error)
            }
            Log.e(TAG, errorMessage)
            return
        }

                // Test that the reported transition was of interest.
        if (event.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || event.geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

            // Get the geofences that were triggered. A single event can trigger multiple geofences.
            val triggeringGeofences = event.triggeringGeofences
            val mApplication = application as SApplication
            val reminderRepository: LocationRepository = mApplication.reminderRepository
            // Only the first triggering geofence is used, so when one event fires several
            // geofences the others get no state update or notification.
            val requestId = triggeringGeofences[0].requestId

            val reminder = reminderRepository.loadReminders().find { it.id == requestId }
            val detailsString = reminder?.message
            val latLng = reminder?.latLng
            // A missing reminder, or one without a message or location, skips both the preference
            // update and the notification.
            if (detailsString != null && latLng != null) {
                try {
                    val prefsManager = PrefsManager.getInstance()
                    if (event.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
                    ) {
                        // Entering sets homeState to 1 and stores the reminder's message as both
                        // homeMessage and currentLocation; the exit branch later compares against
                        // currentLocation.
                        prefsManager?.put(prefsManager.homeState, 1)
                        prefsManager?.put(prefsManager.homeMessage, detailsString)
                        prefsManager?.put(prefsManager.currentLocation, detailsString)
                        SoundPlayer.playOrQueue(R.raw.come_back_home)
                    }else {
                        // On exit, homeState drops to 0 only when the geofence being left is the
                        // one last entered, or when no location is stored. For example, entering A
                        // and then exiting B keeps homeState at 1, though the go-outside sound
                        // still plays.
                        if (prefsManager?.get(prefsManager.currentLocation, "") as String == detailsString || prefsManager?.get(prefsManager.currentLocation, "") as String == "" ) {
                            prefsManager?.put(prefsManager.homeState, 0)
                        }
                            SoundPlayer.playOrQueue(R.raw.go_outside)
                    }
                }catch (e: Exception) {
                    // Failures in the preference or sound calls are only logged, and the
                    // notification below is still posted.
                    Log.e(TAG, "Could not update the home state", e)
                }

                val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Channels exist only from Android O; the channel is created on the first
                // transition, and later calls find it already registered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (mNotificationManager.getNotificationChannel(MY_NOTIFICATION_CHANNEL) == null) {
                        val importance = NotificationManager.IMPORTANCE_DEFAULT
                        val name = getString(R.string.app_name)
                        mNotificationManager.createNotificationChannel(NotificationChannel(MY_NOTIFICATION_CHANNEL, name, importance))
                    }
                }
                // The notification opens the map with the pop-up for this transition (type 1: entered);
                // its id is the request code, so each notification keeps its own extras.
                val popUp = Intent(this, MainActivity::class.java).putExtra("fromNotification", true)
                    .putExtra("type", event.geofenceTransition).putExtra("EXTRA_LAT_LNG", latLng)
                // Each geofence's request id hashes to one notification id and one request code. A
                // later transition on the same geofence therefore replaces its earlier
                // notification, and FLAG_UPDATE_CURRENT refreshes the extras, such as the
                // transition type.
                mNotificationManager.notify(requestId.hashCode(), NotificationCompat.Builder(this, MY_NOTIFICATION_CHANNEL)
                    .setSmallIcon(R.drawable.ic_exclamation_mark).setContentTitle(getString(R.string.app_name))
                    .setContentText(detailsString).setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, requestId.hashCode(), popUp, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    .build())

            }

        }


    }

    companion object {

        private const val TAG = "GeoTrIntentService"
        private const val MY_NOTIFICATION_CHANNEL = "com.evtezo.mynamar.channel"

        /**
         * Every enqueue uses job id 573; JobIntentService expects one fixed id per service class,
         * so all transitions share one work queue.
         */
        fun enqueue(context: Context, intent: Intent) {
            enqueueWork(context,
                    GeofenceTransitionsJobIntentService::class.java, 573, intent)
        }

    }
}
