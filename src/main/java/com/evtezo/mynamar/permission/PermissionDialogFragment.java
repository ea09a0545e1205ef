/*
 * Shows a one-button alert whose title, message and button label are read from the fragment
 * arguments in onCreate, before onCreateDialog builds the dialog from them.
 */
package com.evtezo.mynamar.permission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class PermissionDialogFragment extends DialogFragment {
    public PermissionCallback callback;
    public String message, title, buttonText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());

        // A missing title or message is simply left off; a missing label falls back to the
        // platform OK text.
        if (title != null)
            builder.setTitle(title);
        if (message != null)
            builder.setMessage(message);

        builder.setPositiveButton(buttonText != null ? buttonText
                        : getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    // The listener does nothing; the AlertDialog closes itself when the button is
                    // pressed.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        return builder.create();
    }

    /**
     * On dialog cancelled
     *
     * @param dialog : Dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        /** Read the dialog texts from the arguments */
        title = getArguments().getString("title");
        message = getArguments().getString("message");
        buttonText = getArguments().getString("button_text");
    }

    // Remove dialog from activity
    @Override
    public void onDestroyView() {
        // Because the instance is retained across configuration changes, clearing the dismiss
        // message keeps the dialog from being dismissed when its view is torn down during
        // rotation.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    public interface PermissionCallback {
    }
}
