/*
 * Drives DashboardActivity under Robolectric with a signed-in user in preferences and the server
 * from ServerTestCase. The tests cover tab switching, and the Home counts built from rows written
 * straight into device_blue_info. They also cover the More screen's panels, its language change
 * and the activities it launches, the quarantine dialog across recreation, and logout. Every tap
 * is followed by idling the main looper so posted work and fragment transactions finish before any
 * assertion. The controller is kept in a field so the @After hook can take the activity through
 * pause, stop and destroy whichever test built it.
 */
package com.evtezo.mynamar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtezo.mynamar.bluetooth.report.ReportFragment;
import com.evtezo.mynamar.qrcode.generate.GenerateQrActivity;
import com.evtezo.mynamar.view.activities.BlockActivity;
import com.evtezo.mynamar.view.activities.LoginActivity;
import com.evtezo.mynamar.view.activities.QuarantineActivity;
import com.evtezo.mynamar.view.activities.ScanActivity;
import com.evtezo.mynamar.view.fragments.HomeFragment;
import com.evtezo.mynamar.view.fragments.MoreFragment;
import com.evtezo.mynamar.view.placepicker.PlacePickerActivity;
import com.evtezo.mynamar.view.showmap.ShowPlacesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import garteto.BluetoothDatabase;
import garteto.PrefsManager;

/**
 * The signed-in user's dashboard: its tabs, the Home counts and the More entries.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends ServerTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        PrefsManager prefs = PrefsManager.getInstance();
        // The keys come from PrefsManager's own fields rather than string literals.
        prefs.saveValue(prefs.loggedInKey, true);
        prefs.putString(prefs.mobileNumberKey, "00959420000001");
        // The empty QRId marks a user who has no QR code yet; moreOpensEachScreenItNames relies on
        // it to expect GenerateQrActivity before it stores a QRId.
        prefs.putString(prefs.userDetailsKey, "{\"Name\":\"Aung Aung\",\"MobileNumber\":\"00959420000001\",\"QRId\":\"\"}");
    }

    private ActivityController<DashboardActivity> controller;

    /** Home's refresh timer would go on posting into the next tests: the dashboard is closed. */
    @After
    public void closeDashboard() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private DashboardActivity startDashboard() {
        // setup() takes the activity through create, start, resume and visible, so the first tab
        // is in place before the looper is idled.
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        // Runs the tasks posted to the main looper during start-up before the test looks at any
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    private static Fragment shown(DashboardActivity dashboard) {
        // Returns whichever fragment currently occupies R.id.frameLayout.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static void tapTab(DashboardActivity dashboard, int position) {
        ViewGroup bar = dashboard.findViewById(R.id.tabBar);
        // Tabs are the bar's children in order, and the first test relies on it: 0 is Home, 1 is
        // Report, 2 only shows a toast and 3 is More.
        bar.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MoreFragment openMore(DashboardActivity dashboard) {
        tapTab(dashboard, 3);
        return (MoreFragment) shown(dashboard);
    }

    /**
     * Inserts one row directly, with both times given as minutes before now and written as
     * yyyy-MM-dd HH:mm:ss on the device clock. For example, record(id, -60, 5, 0) stores a meeting
     * from five minutes ago until now. The tests call it only after startDashboard, once
     * BluetoothDatabase.database is open.
     */
    private static void record(String deviceId, int rssi, long startAgoMinutes, long endAgoMinutes) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        long now = System.currentTimeMillis();
        BluetoothDatabase.database.execSQL(
                "INSERT INTO device_blue_info (DEVICE_ID, RSSI, START_DATE_TIME, END_DATE_TIME) VALUES (?, ?, ?, ?)",
                new Object[]{deviceId, rssi, format.format(new Date(now - startAgoMinutes * 60000)), format.format(new Date(now - endAgoMinutes * 60000))});
    }

    @Test
    public void theTabsShowHomeFirstAndSwitchOnceAndBack() {
        DashboardActivity dashboard = startDashboard();
        ViewGroup bar = dashboard.findViewById(R.id.tabBar);
        // Four tabs, with More as the last one.
        assertEquals(4, bar.getChildCount());
        assertEquals("More", ((TextView) bar.getChildAt(3)).getText().toString());
        assertTrue(shown(dashboard) instanceof HomeFragment);

        tapTab(dashboard, 1);
        assertTrue(shown(dashboard) instanceof ReportFragment);
        // reportMode is a static flag: the Report tab leaves it true, while More's add-family
        // entry leaves it false.
        assertTrue(ReportFragment.reportMode);

        tapTab(dashboard, 3);
        Fragment more = shown(dashboard);
        assertTrue(more instanceof MoreFragment);
        // Tapping the tab already shown keeps the same fragment instance and adds no second one.
        tapTab(dashboard, 3);
        assertSame(more, shown(dashboard));
        assertEquals(1, dashboard.getSupportFragmentManager().getFragments().size());

        tapTab(dashboard, 2);
        // Tab 2 only shows a toast and leaves More on screen.
        assertEquals("Coming Soon!", ShadowToast.getTextOfLatestToast());
        assertSame(more, shown(dashboard));

        tapTab(dashboard, 0);
        assertTrue(shown(dashboard) instanceof HomeFragment);
        // Leaving More destroys its view, even though the dashboard still holds the fragment in
        // tabItems.
        assertNull(dashboard.tabItems.get(3).fragment.getView());
    }

    @Test
    public void homeCountsTodaysRecordsAndStopsItsTimerWhenLeft() throws Exception {
        DashboardActivity dashboard = startDashboard();
        // Today's records end within the last minute, so they fall on today at any hour; the one
        // that ended 30 minutes ago is left out of the five-minute count and, by its device, of
        // the zones whichever day it fell on.
        record("AA:01", -60, 5, 0);
        // Seven rows are written in all, and six of them ended within the last five minutes, so
        // peopleMeet5Mins is expected to be 6.
        record("AA:01", -60, 4, 1);
        record("AA:01", -60, 34, 30);
        record("AA:02", -70, 1, 0);
        record("AA:03", -95, 3, 0);
        record("AA:04", -95, 1, 0);
        record("AA:05", -95, 1, 0);
        HomeFragment home = (HomeFragment) shown(dashboard);
        // refreshCounts is called directly, so the counts include the rows just written without
        // waiting for Home's timer.
        home.refreshCounts();

        // The stored number 00959420000001 is expected on screen as 09420000001.
        assertEquals("09420000001", home.userNameCtv.getText().toString());
        assertEquals("1", home.tvRedZoneCount.getText().toString());
        assertEquals("1", home.tvPinkZoneCount.getText().toString());
        assertEquals("1", home.tvYellowZoneCount.getText().toString());
        assertEquals("2", home.tvGreenZoneCount.getText().toString());
        assertEquals("2", home.tvTotalCount.getText().toString());
        assertEquals("6", home.peopleMeet5Mins.getText().toString());

        // Home's view made again (as a detach and attach do) runs one timer, not two.
        Timer first = home.refreshTimer;
        // Detach and then attach destroy and recreate Home's view while keeping the fragment, so
        // the timer started for the old view must end up cancelled.
        dashboard.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        dashboard.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertStopped(first);
        // Switching to More takes Home's view away as well, so the timer made by the re-attach
        // must also be cancelled.
        tapTab(dashboard, 3);
        assertStopped(home.refreshTimer);
    }

    /**
     * java.util.Timer.schedule throws IllegalStateException once the timer has been cancelled. The
     * exception therefore means the timer is stopped, while a normal return means it is still
     * live. The empty task it would schedule does nothing.
     */
    private static void assertStopped(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the timer of a left Home view still runs");
        } catch (IllegalStateException cancelled) {
            // Home's timer is cancelled once its view goes.
        }
    }

    @Test
    public void moreOpensAndClosesItsMenusAndChangesTheLanguage() {
        DashboardActivity dashboard = startDashboard();
        MoreFragment more = openMore(dashboard);
        View view = more.getView();
        assertEquals("09420000001", more.userNameCtv.getText().toString());

        tap(view, R.id.change_lang);
        assertEquals(View.VISIBLE, more.languageLayout.getVisibility());
        // The arrow turns by 180 degrees while the language panel is open.
        assertEquals(180f, more.languageArrow.getRotation(), 0f);
        tap(view, R.id.scan_qrcode);
        assertEquals(View.VISIBLE, more.qrChooseLayout.getVisibility());
        // A single tap on R.id.linearLayout closes both panels at once.
        tap(view, R.id.linearLayout);
        assertEquals(View.GONE, more.languageLayout.getVisibility());
        assertEquals(View.GONE, more.qrChooseLayout.getVisibility());

        // Burmese starts out checked when no LANG has been stored.
        assertTrue(more.burmeseRadio.isChecked());
        tap(view, R.id.change_lang);
        // Checking English, with no further tap, saves LANG=en, closes the panel and restarts the
        // dashboard in a new, cleared task.
        more.englishRadio.setChecked(true);
        assertFalse(more.burmeseRadio.isChecked());
        assertEquals(View.GONE, more.languageLayout.getVisibility());
        assertEquals("en", PrefsManager.getInstance().getString("LANG", "my"));
        Intent restart = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), restart.getComponent().getClassName());
        // Only the two task flags are compared, so any other flags on the intent don't affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void moreOpensEachScreenItNames() {
        DashboardActivity dashboard = startDashboard();
        MoreFragment more = openMore(dashboard);
        View view = more.getView();

        // getNextStartedActivity removes the intent from the shadow's queue, so each assertion
        // reads the activity started by the tap just before it.
        tap(view, R.id.add_block_family_ll);
        assertEquals(BlockActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        tap(view, R.id.lin_add_work_location);
        Intent work = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PlacePickerActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("WORK_LOCATION", work.getStringExtra(PlacePickerActivity.EXTRA_LOCATION_KEY));
        // The work and favourite places both open PlacePickerActivity and are told apart by the
        // EXTRA_LOCATION_KEY extra.
        tap(view, R.id.add_faviour_location);
        assertEquals("HOME_LOCATION", shadowOf(dashboard).getNextStartedActivity().getStringExtra(PlacePickerActivity.EXTRA_LOCATION_KEY));
        tap(view, R.id.show_places_layout);
        assertEquals(ShowPlacesActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        tap(view, R.id.sel_scanQR);
        assertEquals(ScanActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        tap(view, R.id.sel_genQR);
        assertEquals(GenerateQrActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.putString(prefs.userDetailsKey, "{\"Name\":\"Aung Aung\",\"MobileNumber\":\"00959420000001\",\"QRId\":\"42\"}");
        // The same entry now opens QrCodeActivity because the stored user has a QRId, so the
        // choice is made at tap time from preferences.
        tap(view, R.id.sel_genQR);
        assertEquals(QrCodeActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        tap(view, R.id.quarantine_layout);
        // The negative button must dismiss the dialog fragment and start nothing.
        more.quarantineDialog.getView().findViewById(R.id.layoutNegative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag(more.quarantineDialog.getTag()));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        tap(view, R.id.quarantine_layout);
        // The dialog cannot be cancelled by back or an outside touch, so only its buttons close
        // it.
        assertFalse(more.quarantineDialog.isCancelable());
        more.quarantineDialog.getView().findViewById(R.id.layoutPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QuarantineActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // The add-family entry puts ReportFragment in the frame with reportMode false.
        tap(view, R.id.add_family_member);
        assertTrue(shown(dashboard) instanceof ReportFragment);
        assertFalse(ReportFragment.reportMode);
    }

    @Test
    public void theQuarantineQuestionOutlivesARotation() {
        tap(openMore(startDashboard()).getView(), R.id.quarantine_layout);
        // recreate() destroys and rebuilds the activity as a rotation does; the question must come
        // back with the restored MoreFragment, and its positive button must still work.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate the activity and fragment references must be read again, because the old
        // ones belong to the destroyed instance.
        DashboardActivity dashboard = controller.get();
        MoreFragment more = (MoreFragment) shown(dashboard);
        more.quarantineDialog.getView().findViewById(R.id.layoutPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QuarantineActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag(more.quarantineDialog.getTag()));
    }

    @Test
    public void logoutStopsTheRecordingForgetsTheUserAndOpensLogin() {
        // The service is started on its own first, so the test can see logout stop a service that
        // is already running.
        AppForeGroundService recording = Robolectric.buildService(AppForeGroundService.class).create().startCommand(0, 1).get();
        DashboardActivity dashboard = startDashboard();
        tap(openMore(dashboard).getView(), R.id.dashboard_logout);

        // Logout must both stop the service and take it out of the foreground.
        assertTrue(shadowOf(recording).isStoppedBySelf());
        assertTrue(shadowOf(recording).isForegroundStopped());

        PrefsManager prefs = PrefsManager.getInstance();
        // With true as the default, this check passes only if logout stores false under the key.
        assertFalse(prefs.getBoolean(prefs.loggedInKey, true));
        assertEquals("", prefs.getString(prefs.userDetailsKey, ""));
        Intent login = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }
}
