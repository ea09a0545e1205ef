package com.evtezo.mynamar.reminder;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Robolectric's Geocoder shadow answers only the instance a test holds; the app makes its own,
 * so this one answers every Geocoder with the address line a test sets (none when unset).
 */
@Implements(Geocoder.class)
public class ShadowAddressGeocoder {

    static volatile String line;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> addresses = new ArrayList<>();
        if (line != null) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, line);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            addresses.add(address);
        }
        return addresses;
    }

    @Resetter
    public static void reset() {
        line = null;
    }
}
