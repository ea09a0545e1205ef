package com.google.android.gms.location;

/**
 * Stand-in for Play services location's LocationSettingsResponse: the answer of a settings check
 * that found location on.
 */
public final class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
