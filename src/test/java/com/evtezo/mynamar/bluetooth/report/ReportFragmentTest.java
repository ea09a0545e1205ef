/*
 * Exercises ReportFragment hosted in a bare AppCompatActivity, over two device rows written
 * straight into device_blue_info before each test. The tests cover the filter buttons and adding a
 * name and number to a device, either by typing it or by picking a contact. They also cover
 * listing a row with a NULL first SIM id, rebinding a recycled row, and ignoring a device.
 * Ignoring posts to /Device/BlockBlutoothDetails on a BackendServer that only those tests start,
 * and the @After hook stops it. The static reportMode flag picks the report view or the add-family
 * view, so open() sets it before each fragment is added.
 */
package com.evtezo.mynamar.bluetooth.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.AppTestCase;
import com.evtezo.mynamar.R;
import com.evtezo.mynamar.bluetooth.report.model.Model_BluetoothHead;
import com.evtezo.mynamar.view.activities.SelectCountryCode;
import com.evtezo.mynamar.view.customview.phonenumberlayout.NumberValidationLayout;
import com.google.gson.JsonObject;
import com.xw.repo.BubbleSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import garteto.ApiClient;
import garteto.BluetoothDatabase;
import garteto.PrefsManager;
import garteto.ReportItemListener;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest extends AppTestCase {

    /**
     * The list shows each device as "ID: " plus one of these ids, which shownIds joins with
     * semicolons.
     */
    private static final String NEAR = "00:11:22:33:44:55";
    private static final String FAR = "66:77:88:99:AA:BB";

    private Application app;
    private BackendServer server;

    /** A Bluetooth device met two days ago, close by, and an ultrasound one forty days ago, far off. */
    @Before
    public void recordTwoDevices() {
        app = RuntimeEnvironment.getApplication();
        // LATENCY and isBlock start at 0, and both rows share SIMID1. The name and number columns
        // start empty, so the add-number tests can see them filled in.
        String insert = "INSERT INTO device_blue_info (DEVICE_ID, Bluetooth_Name, CATEGORY, RSSI, RSSI_WS, LATENCY, isBlock, SIMID1, SIMID2, DESTINATION_NAME, DESTINATION_MOBILE_NUMBER, START_DATE_TIME, END_DATE_TIME) VALUES (?, ?, ?, ?, ?, 0, 0, '89950100001', '', ?, ?, ?, ?)";
        // getInstance is called first so that the static database field is open before execSQL;
        // AppTestCase closes and clears it after each test.
        BluetoothDatabase database = BluetoothDatabase.getInstance(app);
        // NEAR gets CATEGORY 1 and RSSI -40, and FAR gets CATEGORY 0 and RSSI -80; RSSI_WS holds
        // each one's absolute value.
        database.database.execSQL(insert, new Object[]{NEAR, "Aung's phone", 1, -40, 40, "", "", daysAgo(2), daysAgo(2)});
        database.database.execSQL(insert, new Object[]{FAR, "Mya's speaker", 0, -80, 80, "", "", daysAgo(40), daysAgo(40)});
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Returns the current clock time moved back by the given number of days, in the table's
     * date-time text. Calendar rolls the month and year over, so two days before the 1st still
     * lands on a valid date.
     */
    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
    }

    private static ReportFragment open(boolean reportMode) {
        // reportMode is static, so it is set before the fragment is added; commitNow attaches the
        // fragment at once, so its views exist when this returns.
        ReportFragment.reportMode = reportMode;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReportFragment fragment = new ReportFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static RecyclerView rows(ReportFragment fragment) {
        RecyclerView list = fragment.reportList;
        // A RecyclerView only creates child rows during layout, so measuring and laying it out at
        // 480x800 makes rows for both devices and lets getChildAt find them. Callers run this
        // again after each change so the children match the adapter's current data.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String shownIds(ReportFragment fragment) {
        // A hidden list counts as showing nothing, which is how the empty result is checked.
        if (fragment.reportList.getVisibility() != View.VISIBLE) {
            return "";
        }
        RecyclerView list = rows(fragment);
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            ids.append(((TextView) list.getChildAt(i).findViewById(R.id.hd_blue_id)).getText()).append(';');
        }
        return ids.toString();
    }

    private static void click(ReportFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String column(String column, String deviceId) {
        Cursor cursor = BluetoothDatabase.getInstance(app).rawQuery("SELECT " + column + " FROM device_blue_info WHERE DEVICE_ID=?", new String[]{deviceId});
        cursor.moveToFirst();
        // The column is read as text, so isBlock comes back as "0" or "1".
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    /** Each filter narrows the list; a range with no device met shows the empty view, until another filter finds one. */
    @Test
    public void theFiltersNarrowTheReport() {
        ReportFragment fragment = open(true);
        assertEquals("Report", fragment.titleView.getText().toString());
        // With no filter set, NEAR comes before FAR.
        assertEquals("ID: " + NEAR + ";ID: " + FAR + ";", shownIds(fragment));
        assertEquals("RSSI: -40", ((TextView) rows(fragment).getChildAt(0).findViewById(R.id.frequency)).getText().toString());

        click(fragment, R.id.fab_blue_filter);
        // The Bluetooth filter leaves only NEAR, and the QR filter leaves only FAR.
        assertEquals("ID: " + NEAR + ";", shownIds(fragment));
        click(fragment, R.id.fab_qr_filter);
        assertEquals("ID: " + FAR + ";", shownIds(fragment));
        click(fragment, R.id.fab_all_filter);
        assertEquals("ID: " + NEAR + ";ID: " + FAR + ";", shownIds(fragment));

        click(fragment, R.id.fab_date_filter);
        Dialog dates = ShadowDialog.getLatestDialog();
        DatePicker from = dates.findViewById(R.id.datePicker_from);
        Calendar tenDaysAgo = Calendar.getInstance();
        tenDaysAgo.add(Calendar.DAY_OF_MONTH, -10);
        // Moving the from-date ten days back keeps NEAR, met two days ago, and drops FAR, met
        // forty days ago.
        from.updateDate(tenDaysAgo.get(Calendar.YEAR), tenDaysAgo.get(Calendar.MONTH), tenDaysAgo.get(Calendar.DAY_OF_MONTH));
        dates.findViewById(R.id.btn_ok).performClick();
        assertEquals("ID: " + NEAR + ";", shownIds(fragment));
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        click(fragment, R.id.fab_date_filter);
        dates = ShadowDialog.getLatestDialog();
        // The date dialog is opened again and confirmed unchanged; the range it then applies holds
        // neither device, so the empty view replaces the list.
        dates.findViewById(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(View.GONE, fragment.reportList.getVisibility());

        click(fragment, R.id.fab_feet_filter);
        Dialog feet = ShadowDialog.getLatestDialog();
        ((BubbleSeekBar) feet.findViewById(R.id.feet_seekbar)).setProgress(2);
        feet.findViewById(R.id.btn_ok).performClick();
        assertEquals("ID: " + NEAR + ";", shownIds(fragment));
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        click(fragment, R.id.fab_date_filter);
        // Reset in the date dialog clears the distance filter as well, because FAR, which is both
        // far off and old, comes back.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reset).performClick();
        assertEquals("ID: " + NEAR + ";ID: " + FAR + ";", shownIds(fragment));
    }

    /**
     * Appends one character at a time, so any text watcher on the field sees each keystroke, then
     * idles the looper to run what the watchers posted.
     */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog addNumberDialog(ReportFragment fragment) {
        rows(fragment).getChildAt(0).findViewById(R.id.add_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** A whole +95 number with a name is saved to the device's rows and shown on its row. */
    @Test
    public void aNumberAddedToADeviceIsSaved() {
        ReportFragment fragment = open(false);
        assertEquals("Add family members", fragment.titleView.getText().toString());
        Dialog dialog = addNumberDialog(fragment);
        ((EditText) dialog.findViewById(R.id.add_name)).setText("Ko Aung");
        EditText number = ((NumberValidationLayout) dialog.findViewById(R.id.phone_et)).getMobile();
        // The digits go in over three separate bursts, and the stored form is checked after
        // submit.
        type(number, "7");
        type(number, "7512345");
        type(number, "6789");
        dialog.findViewById(R.id.buttonSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("09751234567", column("DESTINATION_MOBILE_NUMBER", NEAR));
        assertEquals("Ko Aung", column("DESTINATION_NAME", NEAR));
        // A number typed by hand is expected to set PERSONALIZE_TYPE to 3 on the device's row.
        assertEquals("3", column("PERSONALIZE_TYPE", NEAR));
        assertEquals("The contact is saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Name: Ko Aung", ((TextView) rows(fragment).getChildAt(0).findViewById(R.id.hd_blue_name)).getText().toString());
        // Once the device has a number, its row shows the block view.
        assertEquals(View.VISIBLE, rows(fragment).getChildAt(0).findViewById(R.id.block_view).getVisibility());
    }

    /** The country picked through the flag goes before the number, in brackets. */
    @Test
    public void aNumberOfAnotherCountryKeepsItsCode() {
        ReportFragment fragment = open(false);
        Dialog dialog = addNumberDialog(fragment);
        NumberValidationLayout layout = dialog.findViewById(R.id.phone_et);
        // Tapping the flag starts SelectCountryCode; the result is then delivered to the hosting
        // activity with request code 100, carrying the country code and the flag drawable.
        layout.phoneInputLayout.flagImage.performClick();
        Intent request = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SelectCountryCode.class.getName(), request.getComponent().getClassName());
        shadowOf(fragment.getActivity()).receiveResult(request, 100,
                new Intent().putExtra("COUNTRY_CODE", "+66").putExtra("POSITION", R.drawable.flag_thailand));
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) dialog.findViewById(R.id.add_name)).setText("Somchai");
        type(layout.getMobile(), "812345678");
        dialog.findViewById(R.id.buttonSubmit).performClick();
        // A number with a picked country code is stored as the code in brackets followed by the
        // typed digits, with no 0 added: +66 and 812345678 give (+66)812345678.
        assertEquals("(+66)812345678", column("DESTINATION_MOBILE_NUMBER", NEAR));
    }

    /** The contacts provider: Ko Aung (5) with one phone number, and Ma Hla (6) with none. */
    public static class OneContact extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Any query under Phone.CONTENT_URI, whose path begins /data/phones, gets the single
            // number, whatever its selection.
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
                phones.addRow(new Object[]{"09420000001", "Ko Aung"});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
            // Any other query is answered from the last path segment: id 6 gives the contact
            // without a phone, and any other id gives the contact with one.
            contacts.addRow(uri.getLastPathSegment().equals("6") ? new Object[]{"6", "0", "Ma Hla"} : new Object[]{"5", "1", "Ko Aung"});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not used by these tests, so they do nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Clicks the row's contact button, checks that an ACTION_PICK was started, and returns
     * RESULT_OK with the contacts URI for contactId. The device's name and number must then come
     * from OneContact.
     */
    private static void pickContact(ReportFragment fragment, int row, String contactId) {
        rows(fragment).getChildAt(row).findViewById(R.id.choose_contact).performClick();
        Intent request = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(fragment.getActivity()).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A contact picked for a device gives the device its name and first phone number, or no number when it has none. */
    @Test
    public void aPickedContactNamesTheDevice() {
        // Registers OneContact under the contacts authority, so queries to the contacts provider
        // reach it.
        Robolectric.setupContentProvider(OneContact.class, ContactsContract.AUTHORITY);
        ReportFragment fragment = open(false);
        pickContact(fragment, 0, "5");

        assertEquals("09420000001", column("DESTINATION_MOBILE_NUMBER", NEAR));
        assertEquals("Ko Aung", column("DESTINATION_NAME", NEAR));
        assertEquals("Name: Ko Aung", ((TextView) rows(fragment).getChildAt(0).findViewById(R.id.hd_blue_name)).getText().toString());

        // Contact 6 has HAS_PHONE_NUMBER set to 0, so FAR gets the name and an empty number.
        pickContact(fragment, 1, "6");
        assertEquals("", column("DESTINATION_MOBILE_NUMBER", FAR));
        assertEquals("Ma Hla", column("DESTINATION_NAME", FAR));
    }

    /** A device met while only the second SIM slot held a card is listed with the others. */
    @Test
    public void aDeviceRecordedWithoutAFirstSimIsListed() {
        // Only FAR loses SIMID1, but the list must still show both rows.
        BluetoothDatabase.getInstance(app).database.execSQL("UPDATE device_blue_info SET SIMID1=NULL, SIMID2='89950100002' WHERE DEVICE_ID=?", new Object[]{FAR});
        assertEquals("ID: " + NEAR + ";ID: " + FAR + ";", shownIds(open(true)));
    }

    /** A row bound again to another device passes no change of its box to the screen. */
    @Test
    public void aRecycledRowDoesNotToggleTheDeviceItShowedBefore() {
        // Every row gets the number, while isBlock becomes 1 only for NEAR, because the comparison
        // DEVICE_ID=? yields 0 or 1 in SQLite.
        BluetoothDatabase.getInstance(app).database.execSQL("UPDATE device_blue_info SET DESTINATION_MOBILE_NUMBER='09420000001', isBlock=(DEVICE_ID=?)", new Object[]{NEAR});
        ReportFragment fragment = open(false);
        List<String> toggled = new ArrayList<>();
        // The adapter's listener is swapped out so that toggles are recorded instead of handled.
        fragment.adapter.listener = new ReportItemListener() {
            public void onContactPick(Model_BluetoothHead head) {
            }

            public void onIgnoreChanged(Model_BluetoothHead head, boolean isIgnore) {
                toggled.add(head.getDEVICE_ID());
            }

            public void onAddNumberClick(Model_BluetoothHead head) {
            }
        };
        RecyclerView list = rows(fragment);
        // Binding the first holder, which showed NEAR as blocked, to position 1 (FAR, not blocked)
        // changes its checkbox. That change must not reach onIgnoreChanged, so the recorded list
        // stays empty.
        fragment.adapter.onBindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 1);
        assertEquals("[]", toggled.toString());
    }

    /** A short number or a short name keeps the dialog open and saves nothing. */
    @Test
    public void anUnfinishedNumberOrNameIsNotSaved() {
        ReportFragment fragment = open(false);
        Dialog dialog = addNumberDialog(fragment);
        ((EditText) dialog.findViewById(R.id.add_name)).setText("Ko Aung");
        EditText number = ((NumberValidationLayout) dialog.findViewById(R.id.phone_et)).getMobile();
        type(number, "7");
        type(number, "7512");
        // With only the digits 7 and 7512 typed, submit warns about the number and saves nothing.
        dialog.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast());

        type(number, "3456789");
        ((EditText) dialog.findViewById(R.id.add_name)).setText("K");
        // More digits make the number acceptable, so the one-letter name is what gets refused now,
        // and the dialog stays open.
        dialog.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(app.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Neither refused attempt wrote anything to NEAR's row.
        assertEquals("", column("DESTINATION_MOBILE_NUMBER", NEAR));
    }

    /**
     * Starts a BackendServer for the ignore tests, stores the user's number and grants
     * READ_PHONE_STATE. It also gives the phone one active SIM whose ICCID matches the recorded
     * SIMID1, and names NEAR with a number before opening the add-family view.
     */
    private ReportFragment openWithANamedDevice() throws Exception {
        server = new BackendServer();
        ApiClient.serverUrl = server.start();
        PrefsManager.getInstance().saveValue("MOBILE_NUMBER", "00959123456");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SubscriptionManager subscriptions = (SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        shadowOf(subscriptions).setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder()
                .setId(1).setIccId("89950100001").setSimSlotIndex(0).setCarrierName("MPT").buildSubscriptionInfo());
        BluetoothDatabase.getInstance(app).database.execSQL("UPDATE device_blue_info SET DESTINATION_NAME='Ko Aung', DESTINATION_MOBILE_NUMBER='09420000001' WHERE DEVICE_ID=?", new Object[]{NEAR});
        return open(false);
    }

    /**
     * Polls for up to about five seconds (100 times 50 ms) until a request to
     * /Device/BlockBlutoothDetails arrives. It then waits 200 ms more, so the response can come
     * back before the main looper runs its callback. The returned list may be empty if nothing
     * arrived.
     */
    private List<JsonObject> awaitAnswer() throws InterruptedException {
        List<JsonObject> received = server.received("/Device/BlockBlutoothDetails");
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(50);
            received = server.received("/Device/BlockBlutoothDetails");
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return received;
    }

    /** Ticking the ignore box reaches the server, and the device moves to the block list. */
    @Test
    public void ignoringADeviceBlocksIt() throws Exception {
        ReportFragment fragment = openWithANamedDevice();
        // The tick sends the request off the main thread, so results are read only after
        // awaitAnswer.
        rows(fragment).getChildAt(0).findViewById(R.id.ignore).performClick();
        List<JsonObject> received = awaitAnswer();

        assertEquals(1, received.size());
        assertEquals("00959123456", received.get(0).getAsJsonObject("UserDetails").get("MobileNumber").getAsString());
        JsonObject item = received.get(0).getAsJsonObject("DeviceDetails").getAsJsonArray("BlueTooth").get(0).getAsJsonObject();
        assertEquals(NEAR, item.get("Bluetoothid").getAsString());
        // IsBlocked is sent as the string "1", not as a number.
        assertEquals("1", item.get("IsBlocked").getAsString());
        assertEquals("09420000001", item.get("MobileNumber").getAsString());
        assertEquals("1", column("isBlock", NEAR));
        // getDeviceHeadsByBlock(1) now returns NEAR as its first device.
        assertEquals(NEAR, BluetoothDatabase.getInstance(app).getDeviceHeadsByBlock(1).get(0).getDEVICE_ID());
        assertEquals(app.getString(R.string.ignore_contact_notfy),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_editext)).getText().toString());
        // After a successful answer, the box stays ticked.
        assertTrue(((android.widget.CheckBox) rows(fragment).getChildAt(0).findViewById(R.id.ignore)).isChecked());
    }

    /** A phone without a SIM ignores a device too, sending no SIM id. */
    @Test
    public void aPhoneWithoutASimIgnoresADevice() throws Exception {
        ReportFragment fragment = openWithANamedDevice();
        // The active SIMs are cleared after the fragment has opened; the request must still be
        // sent, with an empty simid.
        shadowOf((SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)).setActiveSubscriptionInfos();
        rows(fragment).getChildAt(0).findViewById(R.id.ignore).performClick();
        List<JsonObject> received = awaitAnswer();

        assertEquals(1, received.size());
        assertEquals("", received.get(0).getAsJsonObject("UserDetails").get("simid").getAsString());
        assertEquals("1", column("isBlock", NEAR));
    }

    /** Without the server the device stays as it was and its box is cleared again. */
    @Test
    public void withoutTheServerTheDeviceIsNotIgnored() throws Exception {
        ReportFragment fragment = openWithANamedDevice();
        server.stop();
        // Nulling the field keeps the @After hook from stopping the server a second time, and the
        // request can no longer reach it.
        server = null;
        rows(fragment).getChildAt(0).findViewById(R.id.ignore).performClick();
        // No request can be observed here, so a fixed 500 ms wait gives the failed call time to
        // finish before the looper is idled.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0", column("isBlock", NEAR));
        // After the failure the box is unticked again and isBlock stays 0.
        assertEquals(false, ((android.widget.CheckBox) rows(fragment).getChildAt(0).findViewById(R.id.ignore)).isChecked());
    }
}
