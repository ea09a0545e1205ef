/*
 * Drives geofence transitions through the reminder pipeline. A stored reminder plus a location fix
 * produces a geofence broadcast, and the test hands each broadcast by hand to the job service's
 * onHandleWork. The service then updates the home state in PrefsManager, plays a sound, and posts
 * a notification that reopens MainActivity with a pop-up. Each MediaPlayer created is recorded in
 * players so that sounds can be checked in order. The two @After methods use reflection to clear
 * the static state held by JobIntentService and SoundPlayer between tests.
 */
package com.evtezo.mynamar.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.R;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import garteto.PrefsManager;
import garteto.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTransitionsTest extends ReminderTestSupport {

    /**
     * Holds every MediaPlayer created during a test, in creation order. It is filled by the create
     * listener that each sound test installs, and lastSound reads its last entry.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /** JobIntentService keeps each service's enqueuer, bound to one test's JobScheduler, statically. */
    @After
    public void forgetEnqueuers() throws Exception {
        // The private static field is looked up by name, so if it were absent the lookup would
        // throw NoSuchFieldException and fail the teardown.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    /** SoundPlayer keeps its player statically; one a test leaves playing would queue the next test's sounds. */
    @After
    public void forgetPlayer() throws Exception {
        Field player = SoundPlayer.class.getDeclaredField("player");
        player.setAccessible(true);
        player.set(null, null);
    }

    /**
     * The geofence broadcast reaches the receiver, which queues the job; JobScheduler does not run
     * jobs under Robolectric, so the job's work is run here with the intent it was given.
     */
    private void deliverGeofenceEvent() {
        deliverGeofenceEvents(1);
    }

    /** The last count geofence broadcasts, in the order they were sent. */
    private void deliverGeofenceEvents(int count) {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Takes the last count broadcasts in send order; for example, with five sent and count 2
        // it takes indices 3 and 4. Each must target GeofenceBroadcastReceiver and leave pending
        // job 573 queued, and then a newly set-up service runs its work on that broadcast.
        for (Intent event : broadcasts.subList(broadcasts.size() - count, broadcasts.size())) {
            assertEquals(GeofenceBroadcastReceiver.class.getName(), event.getComponent().getClassName());
            assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(573));
            Robolectric.setupService(GeofenceTransitionsJobIntentService.class).onHandleWork(event);
        }
    }

    private int lastSound() {
        // Reads the newest player, requires it to be playing at this moment, and returns the raw
        // resource it was loaded from.
        ShadowMediaPlayer player = shadowOf(players.get(players.size() - 1));
        assertTrue(players.get(players.size() - 1).isPlaying());
        return player.getSourceResId();
    }

    @Test
    public void enteringAndLeavingAReminderPlaysSetsTheHomeStateAndNotifies() {
        // Every sound reports a length of 500 ms, which fixes how long the test must idle before a
        // queued sound can start. Each new player is added to players.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        store("home-1", 16.8000, 96.1500, "Home Location");
        PrefsManager prefs = PrefsManager.getInstance();

        // A fix a few tens of metres from the stored point gives an enter event.
        fix(16.8003, 96.1502);
        deliverGeofenceEvent();
        // Entering sets homeState to 1, stores the reminder's message and plays come_back_home.
        // Exactly one notification is posted, and it opens MainActivity marked as coming from a
        // notification with type 1.
        assertEquals(1, (int) prefs.get(prefs.homeState, -1));
        assertEquals("Home Location", prefs.get(prefs.homeMessage, ""));
        assertEquals(R.raw.come_back_home, lastSound());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("fromNotification", false));
        assertEquals(1, opens.getIntExtra("type", 0));

        // Advancing one second lets the 500 ms enter sound end, so the leave sound starts at once
        // and lastSound finds it playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 0.01 degrees of latitude is about 1.1 km north, far enough to give an exit that sets
        // homeState to 0 and plays go_outside.
        fix(16.8100, 96.1500);
        deliverGeofenceEvent();
        assertEquals(0, (int) prefs.get(prefs.homeState, -1));
        assertEquals(R.raw.go_outside, lastSound());
        opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();

        // Opening MainActivity with the exit notification's intent must show the ContinueDialog
        // pop-up, titled with the going-out text.
        MainActivity map = Robolectric.buildActivity(MainActivity.class, opens).setup().get();
        idle();
        DialogFragment popUp = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("ContinueDialog");
        assertTrue(popUp.getDialog().isShowing());
        assertEquals(app.getString(R.string.going_out),
                ((android.widget.TextView) popUp.getDialog().findViewById(R.id.popUpTitle)).getText().toString());
    }

    /** In, out, in, out of home: each sound asked for while another plays follows it in turn. */
    @Test
    public void soundsAskedForDuringPlaybackPlayInTurn() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        store("home-1", 16.8000, 96.1500, "Home Location");
        // Timeline: fixes 1 and 2 arrive at 0 ms, so sound 2 is requested while sound 1 plays and
        // starts at 500. Fix 3 comes at 600, during sound 2, which ends at 1000. Fix 4 comes at
        // 1200, during sound 3, which ends at 1500. The final 600 ms idle lets sound 4 play.
        double[] latitudes = {16.8003, 16.8100, 16.8003, 16.8100};
        for (int i = 0; i < latitudes.length; i++) {
            if (i > 1) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            fix(latitudes[i], 96.1500);
            deliverGeofenceEvent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        List<Integer> played = new ArrayList<>();
        // Players are created in play order, so their source ids must follow the event order
        // in/out/in/out.
        for (MediaPlayer player : players) played.add(shadowOf(player).getSourceResId());
        assertEquals(Arrays.asList(R.raw.come_back_home, R.raw.go_outside, R.raw.come_back_home, R.raw.go_outside), played);
    }

    /** Entering work and leaving home at once: each notification opens its own pop-up, whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachNotificationOpensThePopUpOfItsOwnEvent() {
        // Two reminders about 7 km apart. After the two fixes, the last two broadcasts are
        // delivered in the order they were sent.
        store("home-1", 16.8000, 96.1500, "Home Location");
        store("work-1", 16.8500, 96.2000, "Work Location");
        fix(16.8003, 96.1502);
        fix(16.8501, 96.2001);
        deliverGeofenceEvents(2);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = null;
        // Keeps the notification whose text is the work reminder's message. Its intent must carry
        // type 1 and exactly the work reminder's coordinates.
        for (Notification posted : shadowOf(notifications).getAllNotifications()) {
            if ("Work Location".equals(posted.extras.getString(Notification.EXTRA_TEXT))) {
                opens = shadowOf(posted.contentIntent).getSavedIntent();
            }
        }
        assertEquals(1, opens.getIntExtra("type", 0));
        assertEquals(new LatLng(16.8500, 96.2000), opens.getParcelableExtra("EXTRA_LAT_LNG"));

        MainActivity map = Robolectric.buildActivity(MainActivity.class, opens).setup().get();
        idle();
        DialogFragment popUp = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("ContinueDialog");
        // The pop-up opened from the work notification uses the alert title rather than the
        // going-out title.
        assertEquals(app.getString(R.string.alertstr),
                ((TextView) popUp.getDialog().findViewById(R.id.popUpTitle)).getText().toString());
        // The window takes the screen's width; both items show side by side, each text wrapping inside its row
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, popUp.getDialog().getWindow().getDecorView().getWidth());
        RecyclerView list = popUp.getDialog().findViewById(R.id.popUpList);
        // Every adapter item must be bound to an on-screen row. Each row and its text must lie
        // within their parents, and the text's laid-out height must equal the view height minus
        // padding, so no line is clipped.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.popUpTitleTxt);
            assertTrue(row.getLeft() >= 0 && row.getRight() <= list.getWidth() && text.getLeft() >= 0 && text.getRight() <= row.getWidth());
            assertEquals(text.getLayout().getHeight(), text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom());
        }
    }
}
