/*
 * Shows the Bluetooth device heads that BluetoothDatabase returns for block value 0, or a message
 * when there are none. onCreateView looks up the list, content layout and message views and then
 * calls refreshBluetoothList. That method builds a new layout manager and a new
 * BluetoothHeadAdapter on every call. onAttach takes the host as UnblockListener and hands it to
 * each adapter.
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

import garteto.UnblockActivityListener;
import garteto.AddressTypeListener;
import garteto.BluetoothDatabase;
import garteto.BluetoothHeadAdapter;
import garteto.UnblockListener;

public class UnblockFragment extends Fragment {

    public UnblockListener listener;
    public BluetoothHeadAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout contentLayout;
    public CustomTextView messageView;

    /**
     * Needs recyclerView, contentLayout and messageView to be set first, as onCreateView does
     * before calling it. An empty result hides the list and its layout and shows the message, and
     * any entries reverse that.
     */
    public void refreshBluetoothList(){
        ArrayList<Model_BluetoothHead> list = BluetoothDatabase.getInstance(getActivity()).getDeviceHeadsByBlock(0);
        recyclerView.setHasFixedSize(true);
        // Using a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BluetoothHeadAdapter(getActivity(),list, listener);
        // Set the adapter for RecyclerView.
        recyclerView.setAdapter(adapter);
        if(list.size() == 0){
            contentLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
        }
        else{
            contentLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_unblock, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.family_member_rv);

        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        messageView = (CustomTextView) view.findViewById(R.id.message_ctv);

        // onAttach has already run by this point, so listener is set when the adapter is created.
        refreshBluetoothList();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (UnblockListener) context;
        // The host activity must also implement these interfaces
        UnblockActivityListener activityListener = (UnblockActivityListener) context;
        AddressTypeListener addressTypeListener = (AddressTypeListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs at error level on each resume, and the list is not reloaded here.
        Log.e("onResume", "un resume");
    }
}
