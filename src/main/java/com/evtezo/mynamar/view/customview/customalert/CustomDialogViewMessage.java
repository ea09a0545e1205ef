/*
 * Shows a title-less message dialog from a layout with five point text views and one action. A tap
 * on the action reports -1 to the host's ContactChoiceListener. onAttach takes the listener from
 * the host context, replacing any listener passed to the constructor. Unlike the two-button
 * dialogs beside it, it sends no dismiss notice to the activity.
 */
package com.evtezo.mynamar.view.customview.customalert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.CustomTextView;

import garteto.ContactChoiceListener;

public class CustomDialogViewMessage extends DialogFragment {
    public ContactChoiceListener listener;



    /**
     * For the system, which rebuilds a showing dialog after a rotation; onAttach sets the listener.
     */
    public CustomDialogViewMessage() {
    }

    public CustomDialogViewMessage(ContactChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.requestFeature(STYLE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.dialog_rounded_corner);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement
        // ContactChoiceListener.
        listener = (ContactChoiceListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_message, container, false);
        CustomTextView point1,point2,point3,point4,point5;
        point1 = view.findViewById(R.id.point_one);
        point2 = view.findViewById(R.id.point_two);
        point3 = view.findViewById(R.id.point_three);
        point4 = view.findViewById(R.id.point_four);
        point5 = view.findViewById(R.id.point_five);

        view.findViewById(R.id.others_ctv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 keeps this action apart from the 0 and 1 that the contact dialog sends
                // through the same listener type, so a host serving both can tell them apart.
                listener.onChoice(-1);
            }

        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
