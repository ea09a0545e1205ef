package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Places SDK's Place: one place of the stand-in's list.
 */
public final class Place {

    /**
     * The kinds of place data an autocomplete search is asked to return.
     */
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG, ADDRESS_COMPONENTS
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final String countryCode;

    public Place(String id, String name, String address, LatLng latLng, String countryCode) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.countryCode = countryCode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * The place's two-letter country code (not a member of the SDK's Place: the stand-in's
     * country filter reads it).
     */
    public String getCountryCode() {
        return countryCode;
    }
}
