/*
 * Runs a two-step pick inside one container: first a division list, then the townships of that
 * division, and the chosen township is sent back as the activity result. With a DIVISION_ID extra
 * it skips the divisions and shows TownshipFragment, whose choice comes back through
 * selectTownShip instead of onSelected. The search box's callbacks go to whichever fragment is in
 * the container, so each fragment placed there must implement MaterialSearchView.SearchListener.
 */
package com.evtezo.mynamar.view.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.nrcmodel.DivisionSearch;
import com.evtezo.mynamar.data.nrcmodel.TownShipModel;
import com.evtezo.mynamar.data.nrcmodel.TownShipSearch;
import com.evtezo.mynamar.view.customview.MaterialSearchView;
import com.evtezo.mynamar.view.fragments.SelectNRCDivisionFragment;
import com.evtezo.mynamar.view.fragments.SelectNRCTownShipFragment;
import com.evtezo.mynamar.view.fragments.TownshipFragment;

import garteto.AppHelper;

/**
 * Hosts the NRC pickers: the divisions, then the townships of the chosen one, and returns the
 * township to whoever started it. Started with DIVISION_ID it is the township/city picker of that
 * state instead. The search box filters the list shown.
 */
public class NrcSelectionActivity extends AppCompatActivity implements garteto.NrcSelectionListener,
        MaterialSearchView.SearchListener {

    /**
     * Intent extra keys, both for the input and for the result this activity returns.
     */
    public static final String FLAG = "flag";
    public static final String DIVISION_ID = "Division_Id";
    public static final String DIV_CODE = "DIV_CODE";
    public static final String TOWNSHIP_CODE = "TOWNSHIP_CODE";
    public static final String TOWNSHIP_NAME = "TOWNSHIP_NAME";
    public static final String CITY_NAME = "CITY_NAME";
    public static final String TOWN_ID = "TOWN_ID";

    public MaterialSearchView searchView;
    /**
     * Id of the division chosen in the first step; it is returned with the township as DIV_CODE.
     */
    public String divisionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nrc_selection);
        searchView = findViewById(R.id.search_view);
        searchView.setSearchListener(this);
        // Only a fresh start adds the first list; after a restore the fragment manager has already
        // put it back.
        if (savedInstanceState == null) {
            Fragment first;
            if (getIntent().hasExtra(DIVISION_ID)) {
                first = new TownshipFragment();
                Bundle args = new Bundle();
                args.putString(DIVISION_ID, getIntent().getStringExtra(DIVISION_ID));
                first.setArguments(args);
            } else {
                // The caller's FLAG, 0 if absent, goes to the division list and comes back with
                // each selection.
                first = SelectNRCDivisionFragment.newInstance(getIntent().getIntExtra(FLAG, 0));
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.nrc_container, first).commit();
        }
    }

    /** The division's NRC number in the script that LANG selects. */
    public static String divisionCode(DivisionSearch division) {
        return AppHelper.inLanguage(division.getDivisionBurmeseCode(), division.getDivisionBurmeseUCode(), division.getDivisionId());
    }

    @Override
    public <T> void onSelected(T model, int position, int flag, int extra) {
        if (model instanceof DivisionSearch) {
            DivisionSearch division = (DivisionSearch) model;
            // The id is kept for the result, while the township list gets the localized code and
            // the division code.
            divisionCode = division.getDivisionId();
            // Cleared without submitting, so the township list does not start filtered by the
            // division search.
            searchView.setQuery("", false);
            // Added to the back stack, so Back returns to the divisions.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nrc_container, SelectNRCTownShipFragment.newInstance(flag, divisionCode(division), division.getDivisionCode()))
                    .addToBackStack(null)
                    .commit();
        } else if (model instanceof TownShipSearch) {
            TownShipSearch township = (TownShipSearch) model;
            // The result holds the flag, the division id and the township's code and name. Models
            // of any other type are ignored.
            Intent result = new Intent()
                    .putExtra(FLAG, flag)
                    .putExtra(DIV_CODE, divisionCode)
                    .putExtra(TOWNSHIP_CODE, township.getTownShipCode())
                    .putExtra(TOWNSHIP_NAME, township.getTownShipName());
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void selectTownShip(String townshipName, String cityName, String townId, TownShipModel townShip) {
        // The TownshipFragment path returns the name, city and town id; the TownShipModel argument
        // is not put in the result.
        Intent result = new Intent()
                .putExtra(TOWNSHIP_NAME, townshipName)
                .putExtra(CITY_NAME, cityName)
                .putExtra(TOWN_ID, townId);
        setResult(RESULT_OK, result);
        finish();
    }

    private MaterialSearchView.SearchListener shownList() {
        // Casting a fragment that does not implement SearchListener throws ClassCastException.
        return (MaterialSearchView.SearchListener) getSupportFragmentManager().findFragmentById(R.id.nrc_container);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Each search callback goes to the list on screen at that moment, so a query follows the
        // step the user is on.
        return shownList().onQueryTextSubmit(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return shownList().onQueryTextChange(newText);
    }

    @Override
    public void onSearchClosed() {
        shownList().onSearchClosed();
    }
}
