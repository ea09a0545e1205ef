package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Stand-in for the Places SDK's Autocomplete: builds the intent of the search screen
 * (AutocompleteActivity) and reads the place chosen there from its result.
 */
public final class Autocomplete {

    static final String EXTRA_COUNTRY = "places_country";
    static final String EXTRA_PLACE_ID = "places_place_id";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return PlacesClient.find(intent.getStringExtra(EXTRA_PLACE_ID));
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private String country;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        /**
         * The mode and field list are dropped, so the screen always opens the same way and the
         * whole place comes back, unlike the SDK, which honours both.
         */
        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra(EXTRA_COUNTRY, country);
        }
    }
}
