/*
 * Robolectric tests of the app's custom dialogs: each is shown in a DialogHost and driven by
 * clicking its views, and the strings in DialogHost.heard are the assertions, so the order of the
 * calls is part of what is checked. The tests also check that cancelling or dismissing removes the
 * fragment and tells the host. After a recreate, the contact and message dialogs report to the new
 * activity and not to the lambda passed to their constructors. IOSDialogView is an activity, and
 * it finishes only some time after back is pressed.
 */
package com.evtezo.mynamar.view.customview.customalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evtezo.mynamar.AppTestCase;
import com.evtezo.mynamar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends AppTestCase {

    @Test
    public void theAddressTypeDialogReportsEachChoiceWithItsDeviceAndRequestCode() {
        // The arguments are set before showing, so the dialog can read the device id and request
        // code when it is created.
        CustomDialogView dialog = new CustomDialogView();
        Bundle args = new Bundle();
        args.putString("DEVICE_ID", "AA:BB");
        args.putInt("REQUEST_CODE", 5);
        dialog.setArguments(args);
        DialogHost host = DialogHost.showing(dialog);
        // The first child of homeLayout is its label.
        assertEquals("Home", ((TextView) dialog.homeLayout.getChildAt(0)).getText().toString());
        dialog.homeLayout.performClick();
        dialog.workLayout.performClick();
        dialog.deviceLayout.performClick();
        dialog.othersLayout.performClick();
        // Each layout reports its own type number (home 2, work 1, device 0, others 3), and each
        // report carries the device id "AA:BB" and request code 5 from the arguments unchanged.
        assertEquals(Arrays.asList("address AA:BB 2 5", "address AA:BB 1 5", "address AA:BB 0 5",
                "address AA:BB 3 5"), host.heard);

        // Closed by the dialog itself (back or a touch outside): the fragment goes, the host is told.
        dialog.getDialog().cancel();
        assertFalse(host.stillShows());
        // Index 4 comes after the four address entries, so the cancel added exactly one more
        // entry.
        assertEquals("dismissed", host.heard.get(4));
    }

    @Test
    public void theQuarantineDialogHandsYesOrNoToItsListener() {
        DialogHost host = Robolectric.buildActivity(DialogHost.class).setup().get();
        // Built directly, since this dialog takes its listener in the constructor; here the host
        // is both the listener and the screen that shows it.
        CustomDialogQuarantine dialog = new CustomDialogQuarantine(host);
        host.show(dialog);
        TextView yes = dialog.getView().findViewById(R.id.layoutPositive);
        assertEquals("Yes", yes.getText().toString());
        yes.performClick();
        dialog.getView().findViewById(R.id.layoutNegative).performClick();
        // Positive reports 1, negative reports 0, in click order.
        assertEquals(Arrays.asList("quarantine 1", "quarantine 0"), host.heard);

        dialog.getDialog().cancel();
        assertFalse(host.stillShows());
        assertEquals("dismissed", host.heard.get(2));
    }

    @Test
    public void theContactAndMessageDialogsHandTheirChoiceToTheHost() {
        // The lambda fails the test if it is ever called, so the assertion proves the choices go
        // to the host through ContactChoiceListener instead.
        CustomDialogViewContact contact = new CustomDialogViewContact(choice -> fail("the host listens"));
        DialogHost host = DialogHost.showing(contact);
        contact.getView().findViewById(R.id.layoutNegative).performClick();
        contact.getView().findViewById(R.id.layoutPositive).performClick();
        // A dismiss from code also reaches onDialogDismissed; that is the "dismissed" third in the
        // list below.
        contact.dismiss();
        assertFalse(host.stillShows());

        CustomDialogViewMessage message = new CustomDialogViewMessage(choice -> fail("the host listens"));
        host.show(message);
        message.getView().findViewById(R.id.others_ctv).performClick();
        // Negative gives 0, positive gives 1, the dismiss gives "dismissed", then the message
        // dialog's others_ctv gives -1.
        assertEquals(Arrays.asList("choice 0", "choice 1", "dismissed", "choice -1"), host.heard);
    }

    @Test
    public void theContactAndMessageDialogsOutliveARotation() {
        // The controller is kept so that recreate can destroy the activity and build it again, as
        // a rotation does.
        ActivityController<DialogHost> controller = Robolectric.buildActivity(DialogHost.class).setup();
        controller.get().show(new CustomDialogViewContact(choice -> fail("the host listens")));
        controller.recreate();
        // The fragment manager restores the dialog under the same tag in the new activity, so it
        // is looked up again; the object shown before the recreate is no longer the one on screen.
        DialogFragment contact = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dialog");
        contact.getView().findViewById(R.id.layoutPositive).performClick();
        // The new activity starts with an empty heard, so only the click made after the recreate
        // is here.
        assertEquals(Arrays.asList("choice 1"), controller.get().heard);
        contact.dismiss();

        controller.get().show(new CustomDialogViewMessage(choice -> fail("the host listens")));
        controller.recreate();
        DialogFragment message = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dialog");
        message.getView().findViewById(R.id.others_ctv).performClick();
        assertEquals(Arrays.asList("choice -1"), controller.get().heard);
    }

    @Test
    public void theIosDialogShowsItsButtonsAndFadesOutOnBack() {
        IOSDialogView dialog = Robolectric.buildActivity(IOSDialogView.class).setup().get();
        assertEquals("Yes", dialog.yesView.getText().toString());
        assertEquals("No", dialog.noView.getText().toString());

        // Back does not finish at once: isFinishing stays false until 250 ms of main-looper time
        // have run.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(dialog.isFinishing());
    }
}
