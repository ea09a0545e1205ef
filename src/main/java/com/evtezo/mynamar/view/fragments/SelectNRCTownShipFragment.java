/*
 * Lists the townships that TownshipCitySingleton returns for one state or division code and
 * reports the tapped one to the host activity. onViewCreated reads the arguments without a null
 * check, so the fragment must be created through newInstance. The fetched townships are
 * deduplicated by township code, labelled, sorted by name and given to DivisionTownshipAdapter.
 * Taps are limited to one per second and go to the NrcSelectionListener from onAttach, and
 * submitted queries and the closing of the search go to the adapter's filter.
 */
package com.evtezo.mynamar.view.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.nrcmodel.DivisionSearch;
import com.evtezo.mynamar.data.nrcmodel.TownShipSearch;
import com.evtezo.mynamar.data.nrcmodel.TownshipCitySingleton;
import com.evtezo.mynamar.view.customview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import garteto.DividerDecoration;
import garteto.ItemClickListener;
import garteto.NrcSelectionListener;
import garteto.PermissionUtils;
import garteto.DivisionTownshipAdapter;

public class SelectNRCTownShipFragment extends Fragment implements ItemClickListener, MaterialSearchView.SearchListener {

    public ArrayList<TownShipSearch> townships, displayedTownships;
    public DivisionTownshipAdapter townShipAdapter;
    public NrcSelectionListener listener;
    public long lastClickTime = 0;
    public ProgressBar progressBar;

    /**
     * searchValue is stored under TOWN_CODE and becomes the key passed to
     * getTownShipbyStateorDivision. divCode only prefixes the labels built in dedupeTownships.
     */
    public static SelectNRCTownShipFragment newInstance(int flag, String divCode, String searchValue) {
        Bundle args = new Bundle();
        SelectNRCTownShipFragment fragment = new SelectNRCTownShipFragment();
        args.putInt("flag",flag);
        args.putString("DIV_CODE",divCode);
        args.putString("TOWN_CODE",searchValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_nrc_division_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.next).setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.my_recycler_view);

        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        Drawable dividerDrawable = PermissionUtils.getDrawable(getActivity(), R.drawable.divider_small);
        recyclerView.addItemDecoration(new DividerDecoration(dividerDrawable));


       townships = new ArrayList<>();
        townships.addAll(TownshipCitySingleton.getInstance().getTownShipbyStateorDivision(getArguments().getString("TOWN_CODE")));

        // displayedTownships first takes the raw fetched list and is then cleared and refilled
        // below with the deduplicated, sorted one. The adapter itself is given townships.
        displayedTownships = new ArrayList<>();
        displayedTownships.addAll(townships);

        ArrayList<TownShipSearch> uniqueTownships = dedupeTownships(townships);
        // dedupeTownships has already sorted this list by name, and this sort applies the same
        // order again.
        Collections.sort(uniqueTownships,new TownShipNameComparator());
        townships = uniqueTownships;

        displayedTownships.clear();
        displayedTownships.addAll(townships);
        townShipAdapter = new DivisionTownshipAdapter(townships, getActivity(),this,DivisionSearch.divisionEnum.FROM_NRC_TOWNSHIP_CODE.ordinal());
        townShipAdapter.hasData = true;
        recyclerView.setAdapter(townShipAdapter);
    }

    /**
     * Keeps the first entry for each township code in input order and then sorts the kept entries
     * by name. For example, codes X, Y, X keep the first X and Y. The three label setters run on
     * every input object, duplicates included, so the caller's objects are changed. With DIV_CODE
     * "12", code "AB" and name "Town", the English label becomes "12(AB) Town".
     */
    public ArrayList<TownShipSearch> dedupeTownships(ArrayList<TownShipSearch> thisList){
        ArrayList<TownShipSearch> townships = new ArrayList<>();
        HashSet<String> set = new HashSet<>();
        for(TownShipSearch town:thisList){
            if(!set.contains(town.getTownShipCode())){
                townships.add(town);
                set.add(town.getTownShipCode());
            }
            town.setBurmesetownShipCodeAndName(getArguments().getString("DIV_CODE")+"("+town.getTownShipBurmeseCode()+") "+town.getTownShipBurmeseName());
            town.setBurmeseUtownShipCodeAndName(getArguments().getString("DIV_CODE")+"("+town.getTownShipBurmeseUCode()+") "+town.getTownShipBurmeseUName());
            town.setTownShipCodeAndName(getArguments().getString("DIV_CODE")+"("+town.getTownShipCode()+") "+town.getTownShipName());

        }
        sortByName(townships);
        return townships;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (NrcSelectionListener) context;
    }

    @Override
    public <T> void onItemClick(T model, int position) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Unlike the division fragment, this does not check getArguments for null. The flag falls
        // back to 0 only when the key is missing.
        listener.onSelected(model,position,getArguments().getInt("flag",0),0);
    }

    /**
     * Uses the same case-sensitive String.compareTo order on township names as sortByName, and a
     * null name throws.
     */
    public class TownShipNameComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            TownShipSearch firstItem = (TownShipSearch) o1;
            TownShipSearch secondItem = (TownShipSearch) o2;
            return firstItem.getTownShipName().compareTo(secondItem.getTownShipName());
        }
    }

    /**
     * Sorts the given list in place by township name.
     */
    public void sortByName(ArrayList<TownShipSearch> people){
        //Using anonymous class
        Collections.sort(people, new Comparator<Object>()
        {
            @Override
            public int compare(Object o1, Object o2) {
                TownShipSearch firstItem = (TownShipSearch) o1;
                TownShipSearch secondItem = (TownShipSearch) o2;
                return firstItem.getTownShipName().compareTo(secondItem.getTownShipName());
            }
        });

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering happens only on submit, and typing alone changes nothing.
        townShipAdapter.filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onSearchClosed() {
        // Closing the search hands the adapter an empty query.
        townShipAdapter.filter("");
    }

}
