package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Play services location's LocationServices (Play services cannot run here): it
 * hands out the stand-in clients, which work on the device's own LocationManager.
 */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient(context);
    }
}
