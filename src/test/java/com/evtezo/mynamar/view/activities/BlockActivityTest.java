/*
 * Tests the blocked-device screen against the test server from ServerTestCase. Two devices are
 * inserted directly into device_blue_info, one blocked and one not. Pressing a row's action button
 * sends a request to /Device/BlockBlutoothDetails. When it succeeds, the row's isBlock value
 * changes and the row moves to the other list. When the server is down, a toast appears and
 * nothing changes. The request runs off the main thread, so awaitAnswer polls the server and the
 * main looper before anything is asserted.
 */
package com.evtezo.mynamar.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.ServerTestCase;
import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.SApplication;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import garteto.BluetoothDatabase;
import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class BlockActivityTest extends ServerTestCase {

    /**
     * Device ids are used as the lookup key in both the database and the request body.
     */
    private static final String BLOCKED = "00:11:22:33:44:55";
    private static final String MET = "66:77:88:99:AA:BB";

    private Application app;

    @Before
    public void recordTwoDevices() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The saved mobile number is what the request sends as UserDetails.MobileNumber. The same
        // SIM id is set on the activity tracker and stored in each row's SIMID1 column.
        PrefsManager.getInstance().saveValue("MOBILE_NUMBER", "00959123456");
        SApplication.getInstance().activityTracker.simData.setSimid("89950100001");
        BluetoothDatabase database = BluetoothDatabase.getInstance(app);
        // isBlock is bound per row: 1 for the blocked device, 0 for the other. The second row has
        // an empty destination name and number.
        String insert = "INSERT INTO device_blue_info (DEVICE_ID, Bluetooth_Name, CATEGORY, isBlock, SIMID1, DESTINATION_NAME, DESTINATION_MOBILE_NUMBER, START_DATE_TIME, END_DATE_TIME) VALUES (?, ?, 1, ?, '89950100001', ?, ?, '2026-12-12 09:00:00', '2026-12-12 09:05:00')";
        database.database.execSQL(insert, new Object[]{BLOCKED, "Aung's phone", 1, "Ko Aung", "09420000001"});
        database.database.execSQL(insert, new Object[]{MET, "Mya's phone", 0, "", ""});
    }

    /**
     * Each container holds its own family_member_rv. A 480x400 measure and layout makes it create
     * its row views, so getChildCount and getChildAt see them.
     */
    private static RecyclerView list(BlockActivity activity, int container) {
        RecyclerView list = activity.findViewById(container).findViewById(R.id.family_member_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Waits for the server's answer to reach the screen. */
    private List<JsonObject> awaitAnswer(int requests) throws InterruptedException {
        List<JsonObject> received = server.received("/Device/BlockBlutoothDetails");
        for (int i = 0; i < 100 && received.size() < requests; i++) {
            Thread.sleep(50);
            received = server.received("/Device/BlockBlutoothDetails");
        }
        for (int i = 0; i < 20 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return received;
    }

    /**
     * Reads isBlock from the device's row. moveToFirst is not checked, so the row must exist.
     */
    private int isBlock(String deviceId) {
        Cursor cursor = BluetoothDatabase.getInstance(app).rawQuery("SELECT isBlock, PERSONALIZE_TYPE FROM device_blue_info WHERE DEVICE_ID=?", new String[]{deviceId});
        cursor.moveToFirst();
        int isBlock = cursor.getInt(0);
        cursor.close();
        return isBlock;
    }

    @Test
    public void unblockingMovesTheDeviceToTheOtherList() throws Exception {
        BlockActivity activity = Robolectric.buildActivity(BlockActivity.class).setup().get();
        RecyclerView blocked = list(activity, R.id.block_container);
        assertEquals(1, blocked.getChildCount());
        // A blocked row shows the destination name and mobile. A row with an empty name shows the
        // Bluetooth name under the "Device:" label instead.
        assertEquals("Name: Ko Aung", rowText(blocked, 0, R.id.device_name));
        assertEquals("Mobile: 09420000001", rowText(blocked, 0, R.id.device_id));
        assertEquals(1, list(activity, R.id.unblock_container).getChildCount());
        assertEquals("Device: Mya's phone", rowText(list(activity, R.id.unblock_container), 0, R.id.device_name));

        blocked.getChildAt(0).findViewById(R.id.device_action).performClick();
        // One action click should produce exactly one request body.
        List<JsonObject> received = awaitAnswer(1);

        assertEquals(1, received.size());
        assertEquals("00959123456", received.get(0).getAsJsonObject("UserDetails").get("MobileNumber").getAsString());
        JsonObject item = received.get(0).getAsJsonObject("DeviceDetails").getAsJsonArray("BlueTooth").get(0).getAsJsonObject();
        assertEquals(BLOCKED, item.get("Bluetoothid").getAsString());
        // The unblock request sends IsBlocked as the string "0". The database row then drops to 0,
        // the blocked list empties and shows its message, and the other list grows to two.
        assertEquals("0", item.get("IsBlocked").getAsString());
        assertEquals(0, isBlock(BLOCKED));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.block_container).findViewById(R.id.message_ctv).getVisibility());
        assertEquals(2, list(activity, R.id.unblock_container).getChildCount());
        assertEquals("The device is unblocked", ShadowToast.getTextOfLatestToast());
    }

    /** The address-type dialog hands its pick (2 = home) to the host, which blocks the device. */
    @Test
    public void theAddressTypePickedBlocksTheDevice() throws Exception {
        BlockActivity activity = Robolectric.buildActivity(BlockActivity.class).setup().get();

        // The action on a not-blocked row does not send anything at once. It opens the
        // address-type dialog under ADDRESS_TYPE_DIALOG, and the idle call lets that dialog
        // attach.
        list(activity, R.id.unblock_container).getChildAt(0).findViewById(R.id.device_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(BlockActivity.ADDRESS_TYPE_DIALOG);
        dialog.getDialog().findViewById(R.id.home_layout).performClick();
        List<JsonObject> received = awaitAnswer(1);

        assertEquals("1", received.get(0).getAsJsonObject("DeviceDetails").getAsJsonArray("BlueTooth")
                .get(0).getAsJsonObject().get("IsBlocked").getAsString());
        assertEquals(1, isBlock(MET));
        Cursor cursor = BluetoothDatabase.getInstance(app).rawQuery("SELECT PERSONALIZE_TYPE FROM device_blue_info WHERE DEVICE_ID=?", new String[]{MET});
        cursor.moveToFirst();
        // PERSONALIZE_TYPE is stored as the text "2" for the home pick.
        assertEquals("2", cursor.getString(0));
        cursor.close();
        assertEquals(2, list(activity, R.id.block_container).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unblock_container).findViewById(R.id.message_ctv).getVisibility());
    }

    @Test
    public void withoutTheServerNothingMoves() throws Exception {
        // The server is stopped before the screen opens, so the request fails. awaitAnswer(0) only
        // waits for the error toast.
        server.stop();
        BlockActivity activity = Robolectric.buildActivity(BlockActivity.class).setup().get();

        list(activity, R.id.block_container).getChildAt(0).findViewById(R.id.device_action).performClick();
        awaitAnswer(0);

        assertEquals("The server could not be reached, please try again", ShadowToast.getTextOfLatestToast());
        // On failure the row stays blocked in the database and in the blocked list.
        assertEquals(1, isBlock(BLOCKED));
        assertEquals(1, list(activity, R.id.block_container).getChildCount());
    }
}
