/*
 * Builds the permission dialog from a Bundle holding title, message and button text, shows it
 * through DialogHost, then reads the texts back from the views of the resulting AlertDialog. The
 * arguments are set before DialogHost.showing is called, and getDialog() is read only after that
 * call returns.
 */
package com.evtezo.mynamar.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evtezo.mynamar.AppTestCase;
import com.evtezo.mynamar.view.customview.customalert.DialogHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogFragmentTest extends AppTestCase {

    /**
     * Builds a fresh fragment on each call. Passing null stores a null button_text, which the
     * second half of the test uses to check the fallback label.
     */
    private static PermissionDialogFragment dialog(String buttonText) {
        Bundle args = new Bundle();
        args.putString("title", "Camera");
        args.putString("message", "Needed to scan codes");
        args.putString("button_text", buttonText);
        PermissionDialogFragment dialog = new PermissionDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Test
    public void itShowsItsTextsAndItsButtonCloses() {
        PermissionDialogFragment dialog = dialog("Allow");
        // The cast to AlertDialog on the next line relies on the fragment having been shown by
        // this call first.
        DialogHost host = DialogHost.showing(dialog);
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertEquals("Needed to scan codes",
                ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Camera", ((TextView) shown.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Allow", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Clicking the positive button must dismiss the dialog, so the host no longer reports it
        // as showing.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(host.stillShows());

        // With no button text in the arguments, the positive button falls back to the label OK.
        PermissionDialogFragment plain = dialog(null);
        DialogHost.showing(plain);
        assertEquals("OK", ((AlertDialog) plain.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
