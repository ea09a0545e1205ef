package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Play services location's GeofencingClient (Play services cannot run here): it keeps
 * the fences it is given and follows the fixes of the device's LocationManager; when a fix takes
 * the device into or out of a fence it sends the fence's PendingIntent an intent that
 * GeofencingEvent.fromIntent reads. The request's initial triggers fire on the first fix known
 * after the fence was added. Adding fails with GEOFENCE_NOT_AVAILABLE while location is off.
 */
public class GeofencingClient {

    private static final int MAX_GEOFENCES = 100;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<String, Fence> fences = new LinkedHashMap<>();
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }
    };
    private boolean listening;

    GeofencingClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (!locationOn()) {
            return Tasks.forException(new ApiException(new Status(GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE)));
        }
        // This stub checks only the count of fences; unlike Play services, which allows at most
        // five distinct PendingIntents, it never fails with GEOFENCE_TOO_MANY_PENDING_INTENTS.
        if (fences.size() + request.getGeofences().size() > MAX_GEOFENCES) {
            return Tasks.forException(new ApiException(new Status(GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES)));
        }
        for (Geofence geofence : request.getGeofences()) {
            CircularGeofence circle = (CircularGeofence) geofence;
            fences.put(circle.requestId, new Fence(circle, request.getInitialTrigger(), pendingIntent));
        }
        listen();
        Location last = lastKnownLocation();
        if (last != null) onFix(last);
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(java.util.List<String> requestIds) {
        for (String id : requestIds) fences.remove(id);
        if (fences.isEmpty() && listening) {
            locationManager.removeUpdates(listener);
            listening = false;
        }
        return Tasks.forResult(null);
    }

    private boolean locationOn() {
        for (String provider : FusedLocationProviderClient.PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) return true;
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    private void listen() {
        if (listening) return;
        for (String provider : FusedLocationProviderClient.PROVIDERS) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            }
        }
        listening = true;
    }

    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        Location best = null;
        for (String provider : FusedLocationProviderClient.PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }

    private void onFix(Location location) {
        Map<PendingIntent, ArrayList<String>> entered = new LinkedHashMap<>();
        Map<PendingIntent, ArrayList<String>> exited = new LinkedHashMap<>();
        long now = SystemClock.elapsedRealtime();
        for (Iterator<Fence> it = fences.values().iterator(); it.hasNext(); ) {
            Fence fence = it.next();
            if (fence.geofence.expiresAt <= now) {
                it.remove();
                continue;
            }
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    fence.geofence.latitude, fence.geofence.longitude, distance);
            boolean inside = distance[0] <= fence.geofence.radius;
            // Only enter and exit are worked out here, so a fence that asks only for
            // GEOFENCE_TRANSITION_DWELL never fires in this stub, and INITIAL_TRIGGER_DWELL has no
            // effect; Play services sends dwell events after the fence's loitering delay.
            int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
            boolean fires;
            if (fence.inside == null) {
                int trigger = inside ? GeofencingRequest.INITIAL_TRIGGER_ENTER : GeofencingRequest.INITIAL_TRIGGER_EXIT;
                fires = (fence.initialTrigger & trigger) != 0;
            } else {
                fires = fence.inside != inside;
            }
            fence.inside = inside;
            if (fires && (fence.geofence.transitionTypes & transition) != 0) {
                Map<PendingIntent, ArrayList<String>> byIntent = inside ? entered : exited;
                if (!byIntent.containsKey(fence.pendingIntent)) byIntent.put(fence.pendingIntent, new ArrayList<String>());
                byIntent.get(fence.pendingIntent).add(fence.geofence.requestId);
            }
        }
        send(entered, Geofence.GEOFENCE_TRANSITION_ENTER, location);
        send(exited, Geofence.GEOFENCE_TRANSITION_EXIT, location);
    }

    private void send(Map<PendingIntent, ArrayList<String>> byIntent, int transition, Location location) {
        for (Map.Entry<PendingIntent, ArrayList<String>> entry : byIntent.entrySet()) {
            Intent event = new Intent()
                    .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                    .putStringArrayListExtra(GeofencingEvent.EXTRA_IDS, entry.getValue())
                    .putExtra(GeofencingEvent.EXTRA_LOCATION, location);
            try {
                entry.getKey().send(context, 0, event);
            } catch (PendingIntent.CanceledException e) {
                removeGeofences(entry.getValue());
            }
        }
    }

    private static final class Fence {
        final CircularGeofence geofence;
        final int initialTrigger;
        final PendingIntent pendingIntent;
        Boolean inside;

        Fence(CircularGeofence geofence, int initialTrigger, PendingIntent pendingIntent) {
            this.geofence = geofence;
            this.initialTrigger = initialTrigger;
            this.pendingIntent = pendingIntent;
        }
    }
}
