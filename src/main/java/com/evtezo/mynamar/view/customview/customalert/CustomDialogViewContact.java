/*
 * Shows a title-less dialog with two buttons and reports the choice to a ContactChoiceListener: 0
 * for the negative layout and 1 for the positive. A listener can be passed to the constructor, but
 * onAttach replaces it with the host context, so the host's implementation is the one called on a
 * tap. On dismissal the activity is told if it implements DialogDismissListener.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evtezo.mynamar.R;

import garteto.ContactChoiceListener;
import garteto.DialogDismissListener;

public class CustomDialogViewContact extends DialogFragment {
    public ContactChoiceListener listener;



    /**
     * For the system, which rebuilds a showing dialog after a rotation; onAttach sets the listener.
     */
    public CustomDialogViewContact() {
    }

    /**
     * onAttach overwrites the listener set here with the host context when the dialog attaches,
     * which happens before its buttons exist.
     */
    public CustomDialogViewContact(ContactChoiceListener listener) {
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
        // Throws ClassCastException when the host context does not implement
        // ContactChoiceListener.
        listener = (ContactChoiceListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_layout_contact, container, false);
        view.findViewById(R.id.layoutNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here dismisses the dialog; the listener decides what follows each
                // choice.
                listener.onChoice(0);
            }

        });
        view.findViewById(R.id.layoutPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onChoice(1);
            }

        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity is told after the fragment's own dismissal, and only when it implements
        // DialogDismissListener.
        super.onDismiss(dialog);

        FragmentActivity activity = getActivity();
        if (activity instanceof DialogDismissListener) {
            ((DialogDismissListener)activity).onDialogDismissed(dialog);
        }
    }
}
