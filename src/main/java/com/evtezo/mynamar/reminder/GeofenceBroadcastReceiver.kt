/*
 * Receives geofence broadcasts and passes each intent unchanged to the job queue of
 * GeofenceTransitionsJobIntentService.
 */
package com.evtezo.mynamar.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class GeofenceBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        GeofenceTransitionsJobIntentService.enqueue(context, intent)
    }
}
