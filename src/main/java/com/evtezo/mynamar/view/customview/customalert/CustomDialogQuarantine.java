/*
 * Shows a title-less dialog on a rounded-corner background with two buttons and reports which one
 * was pressed to a QuarantineChoiceListener. The negative layout sends 0 and the positive layout
 * sends 1. The listener comes only from the constructor or a later write to the public field. When
 * the dialog closes, the hosting activity is told if it implements DialogDismissListener.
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

import garteto.DialogDismissListener;
import garteto.QuarantineChoiceListener;

public class CustomDialogQuarantine extends DialogFragment {
    /**
     * Read on each button tap with no null check, so it has to be set before the user can press a
     * button.
     */
    public QuarantineChoiceListener listener;



    /**
     * For the system, which rebuilds a showing dialog after a rotation; the fragment that listens
     * sets the listener again.
     */
    public CustomDialogQuarantine() {
    }

    /**
     * The listener is held only in this field, so an instance the system rebuilds through the
     * no-argument constructor has it only once the listener sets it again.
     */
    public CustomDialogQuarantine(QuarantineChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // requestFeature has to run before the window gets its content, and the fragment's view is
        // attached only after this method returns.
        window.requestFeature(STYLE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.dialog_rounded_corner);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_layout_quarantine, container, false);
        view.findViewById(R.id.layoutNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is the negative choice and 1 below is the positive one; nothing here dismisses
                // the dialog, so closing it is up to the listener.
                listener.onQuarantineChoice(0);
            }

        });
        view.findViewById(R.id.layoutPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onQuarantineChoice(1);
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
        // The super call runs first so the fragment's own dismissal finishes. The activity is told
        // only when it implements DialogDismissListener; a null activity also fails the instanceof
        // test, so no cast error can occur.
        super.onDismiss(dialog);

        FragmentActivity activity = getActivity();
        if (activity instanceof DialogDismissListener) {
            ((DialogDismissListener)activity).onDialogDismissed(dialog);
        }
    }
}
