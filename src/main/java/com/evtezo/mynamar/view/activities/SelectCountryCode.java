/*
 * Shows a searchable list of countries and returns the chosen one's details to the calling screen
 * as an activity result. If the launching intent carries a non-empty "over_sea_list", that list
 * replaces the built-in country list for the adapter, the filtering and the result; otherwise the
 * built-in list from CountryItem is used. onCreate loads the data before it wires up the views.
 * Each edit of the search field refilters the active list. A tap reads the row at the tapped
 * position from the same filtered list the adapter shows, so the two must stay in step.
 */
package com.evtezo.mynamar.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.CustomTextView;
import com.evtezo.mynamar.view.customview.phonenumberlayout.Model.OverSeaCountry;

import java.util.ArrayList;

import garteto.AppConstants;
import garteto.AppHelper;
import garteto.CountryAdapter;
import garteto.CountryItem;

/**
 * this class is being used for select country code with search and also used for select over seas country with search
 */

public class SelectCountryCode extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Built in loadCountries and rebuilt on the overseas list when one is supplied, so filterList
     * updates whichever list field matches the current mode.
     */
    public CountryAdapter adapter;
    public ArrayList<CountryItem> countries;
    /**
     * Working copy shown by the adapter; filterList clears and refills it or replaces it, and
     * onItemClick indexes into it by row position.
     */
    public ArrayList<CountryItem> filteredCountries;
    /**
     * Stays null unless the intent supplies a non-empty overseas list; this null check decides the
     * mode in the search watcher.
     */
    public ArrayList<OverSeaCountry> overSeaCountries = null;
    public ArrayList<OverSeaCountry> filteredOverSeaCountries = null;
    public ListView listView;
    public EditText searchField;
    public ImageView crossImage;
    public CustomTextView warningText;

    /**
     * Both source lists are cloned so that filtering can clear and refill the copies without
     * emptying the originals. An absent or empty "over_sea_list" leaves both overseas fields null
     * and keeps the built-in adapter.
     */
    public void loadCountries() {
        countries = CountryItem.Companion.getCountries();

        if (countries != null) {
            filteredCountries = (ArrayList<CountryItem>) countries.clone();
        }
        // hasExtra is checked first because the extra would otherwise be null when cast and
        // tested; an empty list counts as no list.
        if (getIntent().hasExtra("over_sea_list") && !((ArrayList<?>) getIntent().getSerializableExtra("over_sea_list")).isEmpty()) {
            overSeaCountries = (ArrayList<OverSeaCountry>) getIntent().getSerializableExtra("over_sea_list");
            filteredOverSeaCountries = (ArrayList<OverSeaCountry>) overSeaCountries.clone();
        }

        // The built-in adapter is always created first and is replaced only when overseas data was
        // loaded.
        adapter = new CountryAdapter(this, AppConstants.COUNTRY_DATA, filteredCountries);
        if (overSeaCountries != null && overSeaCountries.size() > 0) {
            adapter = new CountryAdapter(this, overSeaCountries);
        }
    }


    /**
     * Order matters: loadCountries must build the adapter before setAdapter, and listView and
     * searchField must be bound before the setup helpers attach listeners to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_select_country_code);

        loadCountries();

        listView = (ListView) findViewById(R.id.list);
        warningText = (CustomTextView) findViewById(R.id.tv_country_warning);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        searchField = (EditText) findViewById(R.id.search);
        searchField.setTypeface(AppHelper.getTypeface(getApplicationContext()));
        setupCrossButton();
        setupSearchWatcher();
        setupScrollListener();
    }

    public final void filterList(String s, boolean isOverSea) {
        if (!isOverSea) {
            // A non-empty query empties the working list and re-adds each country whose name or
            // code contains the query, ignoring case; for example "an" keeps "Japan" by its name.
            if (!s.isEmpty()) {
                filteredCountries.clear();
                for (CountryItem item : countries) {
                    if (item.name.toLowerCase().contains(s.toLowerCase()) || item.code.toLowerCase().contains(s.toLowerCase()))
                        filteredCountries.add(item);
                }
            } else {
                // An empty query restores the full list as a fresh clone instead of filtering.
                filteredCountries = (ArrayList<CountryItem>) countries.clone();
            }
            // The warning text is shown only when nothing matches.
            if (filteredCountries.size() > 0) {
                warningText.setVisibility(View.GONE);
            } else {
                warningText.setVisibility(View.VISIBLE);
            }
            // Reassigned because the empty-query branch may have replaced the list object the
            // adapter was holding.
            adapter.countries = filteredCountries;
            adapter.notifyDataSetChanged();
        } else {

            if (!s.isEmpty()) {
                filteredOverSeaCountries.clear();
                for (OverSeaCountry country : overSeaCountries) {
                    // Overseas names must start with the query, while codes only need to contain
                    // it; "in" keeps "India" but not "China" by name.
                    if ((country.getCountryName().toLowerCase().startsWith(s.toLowerCase())) || (country.getCountryCode().toLowerCase().contains(s.toLowerCase())))
                        filteredOverSeaCountries.add(country);
                }
            } else {
                filteredOverSeaCountries = (ArrayList<OverSeaCountry>) overSeaCountries.clone();
            }
            if (filteredOverSeaCountries.size() > 0) {
                warningText.setVisibility(View.GONE);
            } else {
                warningText.setVisibility(View.VISIBLE);
            }
            adapter.overSeaCountries = filteredOverSeaCountries;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing the text fires the search watcher, which hides this button and restores the full
     * list.
     */
    public void setupCrossButton() {
        crossImage = (ImageView) findViewById(R.id.overseas_cross_image);
        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("");
            }
        });
    }

    public void setupSearchWatcher() {
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds text.
                if (s.toString().isEmpty()) {
                    crossImage.setVisibility(View.GONE);
                } else {
                    crossImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterList(s.toString(), overSeaCountries != null);
            }
        });
    }

    public void setupScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard as soon as the user starts dragging the list with a finger.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    AppHelper.hideKeyboard(SelectCountryCode.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    /**
     * The position indexes the filtered list, which is the list the adapter currently displays
     * after filterList.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppHelper.hideKeyboard(this);
        final Intent intent = new Intent();
        // For overseas entries a leading "00" becomes "+", so "0095" gives "+95"; other codes pass
        // through unchanged.
        intent.putExtra("COUNTRY_CODE", filteredOverSeaCountries == null ? filteredCountries.get(position).code : filteredOverSeaCountries.get(position).getCountryCode().replaceFirst("^00", "+"));
        intent.putExtra("COUNTRY_NAME", filteredOverSeaCountries == null ? filteredCountries.get(position).name : filteredOverSeaCountries.get(position).getCountryName());
        intent.putExtra("POSITION", filteredOverSeaCountries == null ? filteredCountries.get(position).flag : filteredOverSeaCountries.get(position).getLocalImg());
        // Country ID, exchange rate (turned into a string by concatenation) and currency type are
        // added only for overseas entries.
        if (filteredOverSeaCountries != null) {
            intent.putExtra("COUNTRY_ID", filteredOverSeaCountries.get(position).getCountryId());
            intent.putExtra("Exchange_Rate", "" + filteredOverSeaCountries.get(position).getCurrencyDetail().getExchangeRate());
            intent.putExtra("CurrencyType", filteredOverSeaCountries.get(position).getCurrencyDetail().getCurrencyType());
        }
        // The result is set and the activity closed 500 ms after the tap, once the keyboard hide
        // has been requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(LoginActivity.COUNTRY_REQUEST, intent);
                finish();
            }
        }, 500);
    }
}
