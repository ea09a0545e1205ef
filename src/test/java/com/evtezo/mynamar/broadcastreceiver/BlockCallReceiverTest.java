/*
 * Checks under Robolectric that broadcasting a phone-state change with the ringing state reaches
 * the app's receiver, which is expected to post a toast reading "receiver".
 */
package com.evtezo.mynamar.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.evtezo.mynamar.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlockCallReceiverTest extends AppTestCase {

    @Test
    public void aPhoneStateBroadcastShowsTheToast() {
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        ringing.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        RuntimeEnvironment.getApplication().sendBroadcast(ringing);
        // Delivery and the toast are queued on the main looper, so idling it runs the receiver
        // before the latest toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("receiver", ShadowToast.getTextOfLatestToast());
    }
}
