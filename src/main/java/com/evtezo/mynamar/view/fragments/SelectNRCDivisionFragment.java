/*
 * Lists the NRC division codes held by TownshipCitySingleton and reports the tapped entry to the
 * host activity. On view creation the codes are copied, split into non-state ("0") and state ("1")
 * groups, each group is sorted by division name, and the two are joined with non-states first
 * before going to DivisionTownshipAdapter. Taps pass a one-second debounce and go to the
 * NrcSelectionListener taken from the host in onAttach, together with the flag given to
 * newInstance.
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
import com.evtezo.mynamar.data.nrcmodel.TownshipCitySingleton;
import com.evtezo.mynamar.view.customview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import garteto.DivisionTownshipAdapter;
import garteto.DividerDecoration;
import garteto.ItemClickListener;
import garteto.NrcSelectionListener;
import garteto.PermissionUtils;

public class SelectNRCDivisionFragment extends Fragment implements ItemClickListener, MaterialSearchView.SearchListener {

    /**
     * divisions is the ordered list the adapter shows; displayedDivisions is filled with the same
     * entries and not read again in this class.
     */
    public ArrayList<DivisionSearch> divisions, displayedDivisions;
    public DivisionTownshipAdapter divisionAdapter;
    public NrcSelectionListener listener;
    /**
     * Uptime in milliseconds of the last accepted click, which onItemClick uses to drop taps that
     * come within a second of it.
     */
    public long lastClickTime = 0;
    public ProgressBar progressBar;

    /**
     * The flag is stored in the arguments and read back in onItemClick, which uses 0 when no
     * arguments are set.
     */
    public static SelectNRCDivisionFragment newInstance(int flag) {
        Bundle args = new Bundle();
        SelectNRCDivisionFragment fragment = new SelectNRCDivisionFragment();
        args.putInt("flag",flag);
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

        // The shared layout's next button is hidden here, so a choice is made only by tapping a
        // row.
        view.findViewById(R.id.next).setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.my_recycler_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        Drawable dividerDrawable = PermissionUtils.getDrawable(getActivity(), R.drawable.divider_small);
        recyclerView.addItemDecoration(new DividerDecoration(dividerDrawable));

       divisions = new ArrayList<>();
       divisions.addAll(TownshipCitySingleton.getInstance().getNRCDivCode());

       // Example: entries A(1), C(0), B(0), D(1), written as name(isState), end up as B, C, A, D.
       // Entries whose isState is neither "0" nor "1", ignoring case, fall into neither group and
       // are dropped.
       ArrayList<DivisionSearch> nonStateDivisions = filterDivisionsByState(divisions, true);
       Collections.sort(nonStateDivisions, new DivisionNameComparator());
       ArrayList<DivisionSearch> stateDivisions = filterDivisionsByState(divisions, false);
       Collections.sort(stateDivisions, new DivisionNameComparator());

       divisions.clear();
       divisions.addAll(nonStateDivisions);
       divisions.addAll(stateDivisions);
       displayedDivisions = new ArrayList<>();
       displayedDivisions.addAll(divisions);

        // The adapter gets the merged, sorted divisions list and the ordinal of
        // FROM_NRC_DIVISION_CODE, and hasData is set before it is attached to the view.
        divisionAdapter = new DivisionTownshipAdapter(divisions, getActivity(), this, DivisionSearch.divisionEnum.FROM_NRC_DIVISION_CODE.ordinal());
        divisionAdapter.hasData = true;
        recyclerView.setAdapter(divisionAdapter);
    }

    /**
     * Orders names by String.compareTo, which is case-sensitive and works on UTF-16 code units, so
     * "Z" sorts before "a". A null name throws, and so does any object that is not a
     * DivisionSearch.
     */
    public class DivisionNameComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            DivisionSearch firstItem = (DivisionSearch) o1;
            DivisionSearch secondItem = (DivisionSearch) o2;
            return firstItem.getDivisionName().compareTo(secondItem.getDivisionName());
        }
    }

    /**
     * Returns a new list in input order holding only the entries whose isState matches the wanted
     * flag. nonStates true keeps "0" and false keeps "1". The caller's list is left unchanged,
     * and a null isState throws.
     */
    public ArrayList<DivisionSearch> filterDivisionsByState(ArrayList<DivisionSearch> divisions, boolean nonStates) {

        ArrayList<DivisionSearch> filteredDivisions = new ArrayList<DivisionSearch>(divisions.size());
        int size = divisions.size();
        if (size > 0) {
            Iterator<DivisionSearch> iterator = divisions.iterator();
            while (iterator.hasNext()) {
                DivisionSearch div = iterator.next();
                String isState = div.getIsState();
                if(nonStates){
                    if(isState.equalsIgnoreCase("0")){
                        filteredDivisions.add(div);
                    }
                }else{
                    if(isState.equalsIgnoreCase("1")){
                        filteredDivisions.add(div);
                    }
                }
            }
        }
        return filteredDivisions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement NrcSelectionListener, or this cast throws
        // ClassCastException when the fragment attaches.
        listener = (NrcSelectionListener) context;
    }

    @Override
    public <T> void onItemClick(T model, int position) {
        // Example: after a tap accepted at 5000 ms uptime, a tap at 5600 ms gives 600 < 1000 and
        // is ignored, leaving lastClickTime at 5000. A tap at 6100 ms is then accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Passes the tapped model and position, the flag from newInstance, and a constant 0 as the
        // last argument.
        listener.onSelected(model,position,getArguments()!=null? getArguments().getInt("flag",0):0,0);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The adapter is filtered only when a query is submitted, not while the user types.
        divisionAdapter.filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onSearchClosed() {
        // Closing the search hands the adapter an empty query.
        divisionAdapter.filter("");
    }

}
