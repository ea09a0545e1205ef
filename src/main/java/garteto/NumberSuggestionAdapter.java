/*
 * Lists the number suggestions in a one-line dropdown under the number field.
 */
package garteto;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The number suggestions of a NumberValidationLayout.
 */
public class NumberSuggestionAdapter extends ArrayAdapter<String> {

    public NumberSuggestionAdapter(Context context, List<String> numbers) {
        super(context, android.R.layout.simple_dropdown_item_1line, numbers);
    }

    public void resetItems() {
        // Empties the suggestions through ArrayAdapter's clear.
        clear();
    }
}
