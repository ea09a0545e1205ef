/*
 * Autocomplete is answered from a fixed in-memory list matched by plain substring, with no call to
 * Google's servers; in the SDK, PlacesClient is an interface obtained from Places.createClient,
 * not a class with static helpers.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Places SDK's PlacesClient (Google's servers cannot be reached here): it
 * searches the small list of places below, which is its data.
 */
public class PlacesClient {

    /**
     * The places the stand-in knows: id, name, address, latitude, longitude, country.
     */
    public static final List<Place> PLACES = new ArrayList<>();

    static {
        Object[][] places = {
                {"mm-1", "Sule Pagoda", "Sule Pagoda Road, Kyauktada Township, Yangon", 16.7747, 96.1588, "MM"},
                {"mm-2", "Shwedagon Pagoda", "Singuttara Hill, Bahan Township, Yangon", 16.7984, 96.1497, "MM"},
                {"mm-3", "Bogyoke Aung San Market", "Bogyoke Aung San Road, Pabedan Township, Yangon", 16.7800, 96.1545, "MM"},
                {"mm-4", "Yangon General Hospital", "Bogyoke Aung San Road, Lanmadaw Township, Yangon", 16.7797, 96.1491, "MM"},
                {"mm-5", "Zegyo Market", "84th Street, Chanayethazan Township, Mandalay", 21.9790, 96.0830, "MM"},
                {"mm-6", "Mandalay Palace", "Chanayethazan Township, Mandalay", 21.9930, 96.0990, "MM"},
                {"mm-7", "Thanlyin Bridge", "Yangon-Thanlyin Road, Thanlyin Township, Yangon", 16.7640, 96.2390, "MM"},
                {"mm-8", "Uppatasanti Pagoda", "Yaza Htarni Road, Zabuthiri Township, Naypyidaw", 19.7700, 96.1820, "MM"},
                {"in-1", "Imphal Ima Market", "Khwairamband Bazar, Imphal, Manipur", 24.8080, 93.9380, "IN"},
                {"in-2", "Moreh Market", "Moreh, Tengnoupal, Manipur", 24.2470, 94.3010, "IN"},
        };
        for (Object[] p : places) {
            PLACES.add(new Place((String) p[0], (String) p[1], (String) p[2],
                    new LatLng((Double) p[3], (Double) p[4]), (String) p[5]));
        }
    }

    /**
     * The places whose name or address holds the text (ignoring case), limited to the country
     * when one is given.
     */
    public static List<Place> search(String query, String country) {
        List<Place> found = new ArrayList<>();
        String text = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            return found;
        }
        for (Place place : PLACES) {
            boolean inCountry = country == null || country.equalsIgnoreCase(place.getCountryCode());
            if (inCountry && (place.getName().toLowerCase(Locale.ROOT).contains(text)
                    || place.getAddress().toLowerCase(Locale.ROOT).contains(text))) {
                found.add(place);
            }
        }
        return found;
    }

    public static Place find(String placeId) {
        for (Place place : PLACES) {
            if (place.getId().equals(placeId)) {
                return place;
            }
        }
        return null;
    }

    /**
     * The result comes at once as an already completed Task built from search, and only the query
     * and country are read; the type filter and session token are ignored, while the SDK sends the
     * request over the network and ranks what it finds.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : search(request.getQuery(), request.getCountry())) {
            predictions.add(new AutocompletePrediction(place));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }
}
