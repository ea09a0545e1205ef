package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Places SDK's search screen: a search field over the list of the stand-in's
 * places that match what is typed (in the intent's country); a tap returns that place with
 * RESULT_OK, back returns RESULT_CANCELED.
 */
public class AutocompleteActivity extends Activity {

    public EditText searchField;
    public ListView resultList;
    private final List<Place> found = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String country = getIntent().getStringExtra(Autocomplete.EXTRA_COUNTRY);
        searchField = new EditText(this);
        searchField.setHint("Search");
        resultList = new ListView(this);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        resultList.setAdapter(adapter);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                found.clear();
                // The fixed list is filtered on every keystroke with no network request; unlike
                // the SDK screen, this one never returns AutocompleteActivity.RESULT_ERROR, as
                // nothing here can fail.
                found.addAll(PlacesClient.search(s.toString(), country));
                adapter.clear();
                for (Place place : found) {
                    adapter.add(place.getName() + ", " + place.getAddress());
                }
            }
        });
        resultList.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE_ID, found.get(position).getId()));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(searchField);
        layout.addView(resultList);
        setContentView(layout);
    }
}
