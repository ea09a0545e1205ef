/*
 * Lists the registration townships that TownshipCitySingleton returns for the division id in the
 * arguments, for the host activity to pick from. Entries are deduplicated in two groups, default
 * cities by English town name and the rest by Burmese city name. The result is then sorted by
 * Burmese city name and handed to TownshipListAdapter with the host's NrcSelectionListener.
 * Submitted queries and the closing of the search go to the adapter's filter.
 */
package com.evtezo.mynamar.view.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.activities.NrcSelectionActivity;
import com.evtezo.mynamar.data.nrcmodel.TownShipModel;
import com.evtezo.mynamar.data.nrcmodel.TownshipCitySingleton;
import com.evtezo.mynamar.view.customview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import garteto.DividerDecoration;
import garteto.NrcSelectionListener;
import garteto.PermissionUtils;
import garteto.TownshipListAdapter;

public class TownshipFragment extends Fragment implements MaterialSearchView.SearchListener {

    public TownshipListAdapter adapter;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Stays null when no arguments are set, and is then passed to the lookup as null.
     */
    public String divisionId;
    public NrcSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_nrc_div_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.rootView = view;

        if (getArguments() != null) {
            divisionId = getArguments().getString(NrcSelectionActivity.DIVISION_ID);
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_divCode_list);

        LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        Drawable dividerDrawable = PermissionUtils.getDrawable(getActivity(), R.drawable.divider_small);
        recyclerView.addItemDecoration(new DividerDecoration(dividerDrawable));

            ArrayList<TownShipModel> cities = new ArrayList<>();
            cities.addAll(TownshipCitySingleton.getInstance().getRegistrationTownShip(divisionId));

            ArrayList<TownShipModel> resultCities = new ArrayList<>();
            // The two sets are separate, so a name seen in one group never blocks an entry of the
            // other group. Example: default entries with town names P, P and non-default entries
            // with Burmese names Q, Q, R give three rows: P, Q and R.
            HashSet<String> tmpBCities = new HashSet<>();
            HashSet<String> tmpEngCities = new HashSet<>();
            for(TownShipModel tsm: cities){
                // isDefaultCity must not be null, since equals is called on it and it must match
                // "1" exactly.
                if(tsm.getIsDefaultCity().equals("1")){
                    if (!tmpEngCities.contains(tsm.getTownName())) {
                        resultCities.add(tsm);
                        tmpEngCities.add(tsm.getTownName());
                    }
                }
                else {
                    if (!tmpBCities.contains(tsm.getBCityName())) {
                        resultCities.add(tsm);
                        tmpBCities.add(tsm.getBCityName());
                    }
                }
            }
            // All kept entries, default cities included, are ordered by Burmese city name with
            // case-sensitive String.compareTo, and a null name throws.
            Collections.sort(resultCities, new CityNameComparator());


            // listener is already set here, because onAttach runs before the view is created.
            adapter = new TownshipListAdapter(getActivity(),resultCities, listener);
            recyclerView.setAdapter(adapter);

    }

    public class CityNameComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            TownShipModel firstItem = (TownShipModel) o1;
            TownShipModel secondItem = (TownShipModel) o2;
            return firstItem.getBCityName().compareTo(secondItem.getBCityName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement NrcSelectionListener, or this cast throws
        // ClassCastException on attach.
        listener = (NrcSelectionListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // adapter is built in onViewCreated, so the search callbacks need the view to have been
        // created first.
        adapter.filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onSearchClosed() {
        adapter.filter("");
    }
}
