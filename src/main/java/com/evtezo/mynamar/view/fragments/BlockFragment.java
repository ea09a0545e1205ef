/*
 * Lists the devices the database marks with block value 1, or shows a message when there are none.
 * onAttach takes the host as the listener that each new adapter receives. onCreateView finds the
 * three views and then calls loadBlockList, so the views exist before the list is built. The host
 * must implement both BlockFragmentListener and BlockActivityListener, or the casts in onAttach
 * throw ClassCastException.
 */
package com.evtezo.mynamar.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;
import com.evtezo.mynamar.view.customview.CustomTextView;

import java.util.ArrayList;

import garteto.BlockActivityListener;
import garteto.BlockAdapter;
import garteto.BlockFragmentListener;
import garteto.BluetoothDatabase;

public class BlockFragment extends Fragment {


    public RecyclerView recyclerView;
    public LinearLayout contentLayout;
    public CustomTextView messageCtv;
    public BlockAdapter adapter;
    public BlockFragmentListener listener;

    public BlockFragment() {
        // Required empty public constructor
    }

    /**
     * Re-reads the database and builds a fresh adapter on each call, so calling it again refreshes
     * the list. It needs the views from onCreateView; before that, recyclerView is null.
     */
    public void loadBlockList() {
        ArrayList<Model_BluetoothHead> blockedDevices = BluetoothDatabase.getInstance(getActivity()).getDeviceHeadsByBlock(1);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BlockAdapter(getActivity(), blockedDevices, listener);
        recyclerView.setAdapter(adapter);
        // An empty result hides the content and the list and shows only the message, e.g. zero
        // blocked devices gives the message alone.
        if (blockedDevices.size() == 0) {
            contentLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            messageCtv.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            messageCtv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the listener is set before loadBlockList passes it
        // to the adapter.
        listener = (BlockFragmentListener) context;
        BlockActivityListener activityListener = (BlockActivityListener) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_block, container, false);
        recyclerView = rootView.findViewById(R.id.family_member_rv);
        contentLayout = rootView.findViewById(R.id.content_layout);
        messageCtv = rootView.findViewById(R.id.message_ctv);
        loadBlockList();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "resume");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
