package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

/**
 * Stand-in for the Places SDK's AutocompletePrediction: a place found for the typed text, its
 * name as the primary text and its address as the secondary one.
 */
public final class AutocompletePrediction {

    private final Place place;

    public AutocompletePrediction(Place place) {
        this.place = place;
    }

    public String getPlaceId() {
        return place.getId();
    }

    public SpannableString getPrimaryText(CharacterStyle style) {
        // The style is ignored; the Places SDK applies it to matched text.
        return new SpannableString(place.getName());
    }

    public SpannableString getSecondaryText(CharacterStyle style) {
        return new SpannableString(place.getAddress());
    }

    public SpannableString getFullText(CharacterStyle style) {
        return new SpannableString(place.getName() + ", " + place.getAddress());
    }
}
