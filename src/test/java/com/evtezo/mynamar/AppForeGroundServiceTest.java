/*
 * Drives AppForeGroundService under Robolectric with an enabled Bluetooth adapter: devices are
 * reported through the same ACTION_FOUND broadcast the system sends, and the results are read back
 * from the device_blue_info table through BluetoothDatabase. Each test builds a new service; the
 * setup grants the scan and connect permissions and sets a SIM id first.
 */
package com.evtezo.mynamar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.evtezo.mynamar.bluetooth.report.model.Model_Bluetooth;
import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;
import com.evtezo.mynamar.data.SApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import garteto.AppState;
import garteto.BluetoothDatabase;

@RunWith(RobolectricTestRunner.class)
public class AppForeGroundServiceTest extends AppTestCase {

    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void turnBluetoothOn() {
        app = RuntimeEnvironment.getApplication();
        // Without these grants the service would be refused discovery, so assertions about
        // isDiscovering would fail for the wrong reason.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Matches the SIMID1 written into the earlier row of the last test.
        SApplication.getInstance().activityTracker.simData.setSimid("89950100001");
    }

    /**
     * Sends one sighting and runs the main looper so the service's receiver has handled it before
     * the caller asserts.
     */
    private void sight(String address, String name, int rssi) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        found.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        // The platform delivers RSSI as a short extra; an int would not be found under that key.
        found.putExtra(BluetoothDevice.EXTRA_RSSI, (short) rssi);
        app.sendBroadcast(found);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int rowCount(String deviceId) {
        // Counts by DEVICE_ID with a bound argument, so the colons in an address need no quoting.
        Cursor cursor = BluetoothDatabase.getInstance(app).rawQuery("SELECT COUNT(*) FROM device_blue_info WHERE DEVICE_ID=?", new String[]{deviceId});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void recordsTheDevicesBluetoothFindsUntilReleased() {
        adapter.setName("Thida's phone");
        // create and startCommand run onCreate and onStartCommand, after which the service must be
        // running in the foreground and discovering.
        AppForeGroundService service = Robolectric.buildService(AppForeGroundService.class).create().startCommand(0, 1).get();
        assertSame(service, AppForeGroundService.getInstance());
        assertSame(service, AppState.current);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(adapter.isDiscovering());

        sight("00:11:22:33:44:55", "Aung's phone", -60);
        // Two sightings of one address must give a single row whose RSSI is the latest, -40.
        sight("00:11:22:33:44:55", "Aung's phone", -40);

        ArrayList<Model_BluetoothHead> heads = BluetoothDatabase.getInstance(app).getDeviceHeadsByCategory("1");
        assertEquals(1, heads.size());
        assertEquals(1, rowCount("00:11:22:33:44:55"));
        Model_Bluetooth row = heads.get(0).getInfoList().get(0);
        assertEquals("Aung's phone", row.getBLUETOOTH_NAME());
        assertEquals(-40, row.getRssi());
        // The source name comes from the local adapter's name set at the top of the test.
        assertEquals("Thida's phone", row.getSOURCE_B_NAME());
        // The end time is stored as yyyy-MM-dd HH:mm:ss text.
        assertTrue(row.getEND_DATE_TIME().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // A finished round of discovery starts again after the pause the settings name
        adapter.cancelDiscovery();
        // Discovery is cancelled first so that isDiscovering being true after the wait proves the
        // service started it again.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // 31 seconds of looper time lets any restart delayed by up to that much run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(adapter.isDiscovering());

        service.release();
        assertFalse(adapter.isDiscovering());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // After release a new sighting must write no row, so the receiver no longer records.
        sight("66:77:88:99:AA:BB", "Later phone", -50);
        assertEquals(0, rowCount("66:77:88:99:AA:BB"));
    }

    /** A round that ends while Bluetooth is off starts nothing; turning it back on does. */
    @Test
    public void discoveryResumesWhenBluetoothIsTurnedBackOn() {
        Robolectric.buildService(AppForeGroundService.class).create().startCommand(0, 1);
        adapter.cancelDiscovery();
        // With the adapter off when the round ends, the delayed restart must not begin discovery.
        shadowOf(adapter).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(adapter.isDiscovering());

        shadowOf(adapter).setEnabled(true);
        // Only the STATE_ON broadcast, not the elapsed time, should bring discovery back.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void aDeviceSeenAgainLaterGetsANewRowThatKeepsItsBlockAndName() {
        // Ten minutes before now, in the same text format the table stores.
        String earlier = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() - 10 * 60000L));
        // A blocked row with a name and number, last seen ten minutes ago, for the same address
        // the sighting will report.
        BluetoothDatabase.getInstance(app).database.execSQL(
                "INSERT INTO device_blue_info (DEVICE_ID, CATEGORY, isBlock, SIMID1, SIMID2, DESTINATION_NAME, DESTINATION_MOBILE_NUMBER, START_DATE_TIME, END_DATE_TIME) VALUES (?, 1, 1, '89950100001', '', 'Ko Aung', '09420000001', ?, ?)",
                new Object[]{"00:11:22:33:44:55", earlier, earlier});
        Robolectric.buildService(AppForeGroundService.class).create().startCommand(0, 1);

        sight("00:11:22:33:44:55", "Aung's phone", -70);

        // The old row is not extended: the new sighting adds a second row.
        assertEquals(2, rowCount("00:11:22:33:44:55"));
        Cursor cursor = BluetoothDatabase.getInstance(app).rawQuery("SELECT isBlock, DESTINATION_NAME, DESTINATION_MOBILE_NUMBER, START_DATE_TIME FROM device_blue_info ORDER BY ID DESC LIMIT 1", null);
        cursor.moveToFirst();
        // The newest row carries over the block flag, name and number of the earlier one.
        assertEquals(1, cursor.getInt(0));
        assertEquals("Ko Aung", cursor.getString(1));
        assertEquals("09420000001", cursor.getString(2));
        // Its start time is the new sighting's, not the copied one.
        assertFalse(earlier.equals(cursor.getString(3)));
        cursor.close();
    }
}
