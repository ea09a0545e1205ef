/*
 * Runs the place-based QR form against the local test server provided by ServerTestCase, whose
 * received requests the tests read back. Each test opens the activity with a signed-in user, fills
 * in building type, name and place, clicks generate, and then polls the main looper until the
 * asynchronous answer has been handled. The success path checks the posted body, the QR id stored
 * on the user and the start of QrCodeActivity. The error path checks for a toast and that the form
 * stays open.
 */
package com.evtezo.mynamar.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.evtezo.mynamar.ServerTestCase;
import com.evtezo.mynamar.QrCodeActivity;
import com.evtezo.mynamar.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import garteto.ApiClient;
import garteto.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class QrGenerateActivityTest extends ServerTestCase {

    /**
     * Runs before each test, so AppHelper holds a user with only a mobile number and no QR id. The
     * success test later expects that id to become 1001.
     */
    @Before
    public void signInWithoutAQrCode() {
        signIn("09420000004", "{\"MobileNumber\":\"09420000004\"}");
    }

    @Test
    public void aPlaceFromTheSuggestionsGoesIntoTheNewQrCode() throws Exception {
        QrGenerateActivity activity = Robolectric.buildActivity(QrGenerateActivity.class).setup().get();
        activity.buildingTypeEdit.setText("Shop");
        activity.nameEdit.setText("Ko Ko Store");

        // Clicking and then typing into the search field, followed by idling the main looper, lets
        // the suggestions appear. Two of them are expected for this query.
        activity.locationSearch.performClick();
        activity.locationSearch.setText("market");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.placesList.getVisibility());
        assertEquals(2, activity.predictions.size());
        // Picking the second suggestion must close the latest dialog, copy the full place text
        // into the search field and empty the prediction list.
        shadowOf(activity.placesList).performItemClick(1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Moreh Market, Moreh, Tengnoupal, Manipur", activity.locationSearch.getText().toString());
        assertTrue(activity.predictions.isEmpty());

        activity.findViewById(R.id.generate_qr).performClick();
        // The answer arrives asynchronously, so the loop sleeps 50 ms and idles the looper up to
        // 100 times, about five seconds in all, until the activity finishes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<JsonObject> posted = server.received("/QRInfo/Post");
        assertEquals(1, posted.size());
        // QRID is the four form values written as key=value pairs joined by @: MobileNumber, then
        // BillingType, Name and Place, with the signed-in number first.
        assertEquals("MobileNumber=09420000004@BillingType=Shop@Name=Ko Ko Store@Place=Moreh Market, Moreh, Tengnoupal, Manipur",
                posted.get(0).getAsJsonObject("QRInfo").get("QRID").getAsString());
        // UserInfo must carry exactly one Wifi entry and one Bluetooth entry. The server's answer
        // then leaves 1001 as the stored QR id, and the next screen started is QrCodeActivity.
        assertEquals(1, posted.get(0).getAsJsonObject("UserInfo").getAsJsonArray("Wifi").size());
        assertEquals(1, posted.get(0).getAsJsonObject("UserInfo").getAsJsonArray("Bluetooth").size());
        assertEquals("1001", AppHelper.getUser().getQRId());
        assertEquals(QrCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anErrorAnswerKeepsTheFormAndSaysSo() throws Exception {
        QrGenerateActivity activity = Robolectric.buildActivity(QrGenerateActivity.class).setup().get();
        activity.buildingTypeEdit.setText("Shop");
        activity.nameEdit.setText("Ko Ko Store");
        activity.locationSearch.setText("Moreh Market");
        ApiClient.serverUrl += "gone/"; // the server answers every request with 404

        activity.findViewById(R.id.generate_qr).performClick();
        // On failure the activity is expected to stay open, so this loop waits for any toast
        // rather than for the activity to finish.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The generic error text is shown, the activity keeps running and no further screen is
        // started.
        assertEquals(activity.getString(R.string.some_thing_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
