/*
 * Lets the user pick an address type from four row layouts and hands the choice to the host
 * context. The device id and request code come from the fragment arguments. onAttach takes the
 * listener from the context. onCreateView finds the rows, reads the arguments and routes every
 * row's click to onClick, which turns the row into a type number. The activity hears of the
 * dismissal when it implements DialogDismissListener.
 */
package com.evtezo.mynamar.view.customview.customalert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evtezo.mynamar.R;

import garteto.AddressTypeListener;
import garteto.DialogDismissListener;

public class CustomDialogView extends DialogFragment implements View.OnClickListener {
    public LinearLayout homeLayout;
    public LinearLayout workLayout;
    public LinearLayout deviceLayout;
    public LinearLayout othersLayout;
    /**
     * Stays -1 when there is no arguments bundle; a bundle without REQUEST_CODE gives 0 from
     * getInt instead.
     */
    public int requestCode = -1;
    /**
     * Null unless the arguments carry DEVICE_ID; it is passed to the listener as it is.
     */
    public String deviceId;
    public AddressTypeListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.requestFeature(STYLE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.dialog_rounded_corner);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Toast.makeText(getActivity(), "four", Toast.LENGTH_SHORT).show();

            }
        });
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement
        // AddressTypeListener, so this dialog can only attach to such a host.
        listener = (AddressTypeListener) context;
    }

    @Override
    public void onClick(View v) {
        // Type numbers sent are device 0, work 1, home 2 and others 3; a click on any other view
        // sends nothing. For example, a tap on the work row with arguments DEVICE_ID "d1" and
        // REQUEST_CODE 5 calls onAddressTypeSelected("d1", 1, 5).
        switch (v.getId()) {
            case R.id.home_layout:
                listener.onAddressTypeSelected(deviceId, 2, requestCode);
                break;

            case R.id.work_layout:
                listener.onAddressTypeSelected(deviceId, 1, requestCode);
                break;

            case R.id.device_layout:

                listener.onAddressTypeSelected(deviceId, 0, requestCode);
                break;
            case R.id.others_layout:

                listener.onAddressTypeSelected(deviceId, 3, requestCode);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_layout, container, false);


        homeLayout = view.findViewById(R.id.home_layout);
        workLayout = view.findViewById(R.id.work_layout);
        deviceLayout = view.findViewById(R.id.device_layout);
        othersLayout=view.findViewById(R.id.others_layout);

        // Arguments are read on every view creation, so the values return after the fragment is
        // rebuilt from its saved arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceId = bundle.getString("DEVICE_ID");
            requestCode = bundle.getInt("REQUEST_CODE");
        }

        // The fragment itself listens on all four rows, which is why onClick switches on the view
        // id.
        homeLayout.setOnClickListener(this);
        workLayout.setOnClickListener(this);
        deviceLayout.setOnClickListener(this);
        othersLayout.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The super call completes the fragment's own dismissal before the activity is told, and
        // only an activity implementing DialogDismissListener is told.
        super.onDismiss(dialog);

        FragmentActivity activity = getActivity();
        if (activity instanceof DialogDismissListener) {
            ((DialogDismissListener)activity).onDialogDismissed(dialog);
        }
    }
}
