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

import androidx.fragment.app.DialogFragment;

import com.evtezo.mynamar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTransitionsTest extends ReminderTestSupport {

    private final List<MediaPlayer> players = new ArrayList<>();

    /**
     * The geofence broadcast reaches the receiver, which queues the job; JobScheduler does not run
     * jobs under Robolectric, so the job's work is run here with the intent it was given.
     */
    private void deliverGeofenceEvent() {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent event = broadcasts.get(broadcasts.size() - 1);
        assertEquals(GeofenceBroadcastReceiver.class.getName(), event.getComponent().getClassName());
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(573));
        Robolectric.setupService(GeofenceTransitionsJobIntentService.class).onHandleWork(event);
    }

    private int lastSound() {
        ShadowMediaPlayer player = shadowOf(players.get(players.size() - 1));
        assertTrue(players.get(players.size() - 1).isPlaying());
        return player.getSourceResId();
    }

    @Test
    public void enteringAndLeavingAReminderPlaysSetsTheHomeStateAndNotifies() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        store("home-1", 16.8000, 96.1500, "Home Location");
        PrefsManager prefs = PrefsManager.getInstance();

        fix(16.8003, 96.1502);
        deliverGeofenceEvent();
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

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fix(16.8100, 96.1500);
        deliverGeofenceEvent();
        assertEquals(0, (int) prefs.get(prefs.homeState, -1));
        assertEquals(R.raw.go_outside, lastSound());
        opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();

        MainActivity map = Robolectric.buildActivity(MainActivity.class, opens).setup().get();
        idle();
        DialogFragment popUp = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("ContinueDialog");
        assertTrue(popUp.getDialog().isShowing());
        assertEquals(app.getString(R.string.going_out),
                ((android.widget.TextView) popUp.getDialog().findViewById(R.id.popUpTitle)).getText().toString());
    }
}
