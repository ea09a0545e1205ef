/*
 * Drives the CommonDialogs fragment through the DialogHost test activity and checks what it shows
 * and what it reports back. Each test builds the same unblock request with id 7 and shows it. It
 * then advances the shadow clock past the one-second click guard and clicks a button. The host
 * keeps each callback as a string in heard, so "result 0 7 -1" is the host's record of the OK
 * click for dialog 7. One test recreates the activity to show that the fragment and its id
 * survive, and another removes the network to check the offline path.
 */
package com.evtezo.mynamar.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import com.evtezo.mynamar.AppTestCase;
import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.customview.customalert.DialogHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import garteto.DialogRequest;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest extends AppTestCase {

    /**
     * The request travels in the "Requested" argument, which the fragment manager keeps across
     * recreation. The 7 passed to the constructor is the id the host later sees in its result.
     */
    private static CommonDialogs unblockDialog() {
        DialogRequest request = new DialogRequest();
        request.showOk = true;
        request.showTitle = true;
        request.showMessage = true;
        request.title = "Unblock";
        request.message = "Unblock this device?";
        request.okText = "Yes";
        request.cancelText = "Later";
        CommonDialogs dialog = new CommonDialogs(7);
        Bundle args = new Bundle();
        args.putSerializable("Requested", request);
        dialog.setArguments(args);
        return dialog;
    }

    /** The dialog takes no click within a second of the last one it took, and the clock starts near 0. */
    private static void waitASecond() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    @Test
    public void itShowsTheRequestAndHandsOkToTheHost() {
        CommonDialogs dialog = unblockDialog();
        DialogHost host = DialogHost.showing(dialog);
        assertEquals("Unblock", dialog.titleView.getText().toString());
        assertEquals("Unblock this device?", dialog.dialogEditText.getText().toString());
        assertEquals("Yes", dialog.okButton.getText().toString());
        // Only showOk, showTitle and showMessage are set, so the cancel button, alert icon and
        // view_line divider are all expected to be GONE even though cancelText is given.
        assertEquals(View.GONE, dialog.cancelButton.getVisibility());
        assertEquals(View.GONE, dialog.alertIcon.getVisibility());
        assertEquals(View.GONE, dialog.rootView.findViewById(R.id.view_line).getVisibility());

        waitASecond();
        dialog.okButton.performClick();
        // One OK click is expected to produce exactly one host entry carrying id 7 and then
        // dismiss the dialog.
        assertEquals(Collections.singletonList("result 0 7 -1"), host.heard);
        assertFalse(host.stillShows());
    }

    @Test
    public void aRotationKeepsTheDialogAndItsId() {
        ActivityController<DialogHost> controller = Robolectric.buildActivity(DialogHost.class).setup();
        controller.get().show(unblockDialog());
        // recreate() destroys and rebuilds the activity, so the dialog must be looked up again by
        // its "dialog" tag on the new host rather than reused from before.
        controller.recreate();
        DialogHost host = controller.get();
        CommonDialogs dialog = (CommonDialogs) host.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("Unblock this device?", dialog.dialogEditText.getText().toString());
        waitASecond();
        dialog.okButton.performClick();
        assertEquals(Collections.singletonList("result 0 7 -1"), host.heard);
    }

    @Test
    public void offlineItOnlySaysSoAndCloses() {
        CommonDialogs dialog = unblockDialog();
        DialogHost host = DialogHost.showing(dialog);
        // Clearing the active network info only after the dialog is shown lets it render normally,
        // so the missing connection is seen only when the button is clicked.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        waitASecond();
        // performClick still fires on a GONE view, so the hidden cancel button can drive the
        // offline path. No host entry and a closed dialog are expected.
        dialog.cancelButton.performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(host.heard.isEmpty());
        assertFalse(host.stillShows());
    }
}
