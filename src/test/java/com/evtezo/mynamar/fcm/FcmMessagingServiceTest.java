/*
 * Exercises FcmMessagingService by feeding it RemoteMessage bundles and inspecting the
 * notification posted under id 11, its tap PendingIntent and any activity started directly. Each
 * message is delivered on a separate thread and joined before the test asserts anything. The cases
 * are a notification block without a "message" entry, a "message" entry that also starts a screen
 * chosen by the stored login flag, a "banner" URL shown as a big picture, and a refreshed token
 * saved in PrefsManager.
 */
package com.evtezo.mynamar.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtezo.mynamar.AppTestCase;
import com.evtezo.mynamar.DashboardActivity;
import com.evtezo.mynamar.view.activities.LoginActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class FcmMessagingServiceTest extends AppTestCase {

    /** Firebase hands messages over on its own worker thread; the banner is only loaded off the main thread. */
    private static void receive(Bundle payload) throws InterruptedException {
        // setupService creates the service and runs onCreate, so it has a context before the
        // message arrives.
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        // join() blocks until the handler returns, so the notification and any started activity
        // exist before the test reads them.
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(payload)));
        worker.start();
        worker.join();
    }

    private static Notification posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 11 is the id the service is expected to post under. A second post with the same id
        // replaces the first, so this returns the latest notification.
        return shadowOf(manager).getNotification(11);
    }

    private static Intent nextStarted() {
        // Each call consumes one started intent, so repeated calls return the next unread start,
        // or null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aMessageWithoutMessageEntryPostsTheNotificationBlockAndOpensNothing() throws Exception {
        PrefsManager.getInstance().saveValue("LANG", "en");
        Bundle payload = new Bundle();
        // "gcm.n.e" set to "1" marks the bundle as carrying a notification block, whose title and
        // body come from the "gcm.n." keys. "offer" is an ordinary data key.
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Stay home");
        payload.putString("gcm.n.body", "Cases rose today");
        payload.putString("offer", "7");
        receive(payload);

        Notification notification = posted();
        assertEquals("Stay home", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Cases rose today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel is expected to be "001". No banner was sent, so no big picture is expected.
        assertEquals("001", notification.getChannelId());
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // From API 31 the platform refuses a PendingIntent that is neither mutable nor immutable.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        // The saved intent is what a tap delivers: the dashboard, with the data key "offer" copied
        // across as an extra.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("7", tap.getStringExtra("offer"));
        // Without a "message" entry nothing is started directly, and the stored "LANG" value stays
        // as it was.
        assertNull(nextStarted());
        assertEquals("en", PrefsManager.getInstance().getString("LANG", ""));
    }

    @Test
    public void aMessageEntryPostsItAndOpensLoginOrTheDashboard() throws Exception {
        Bundle payload = new Bundle();
        payload.putString("title", "  ");
        payload.putString("message", "Wash your hands");
        receive(payload);
        assertEquals("Wash your hands", posted().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // No "IS_USER_LOGGED_IN" value is stored yet, so the service is expected to open
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With the login flag stored, the same bundle with a real title is expected to open the
        // dashboard instead. The title is expected both in the notification and as a "title" extra
        // on its tap intent.
        PrefsManager.getInstance().saveValue("IS_USER_LOGGED_IN", true);
        payload.putString("title", "Notice");
        receive(payload);
        assertEquals("Notice", posted().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Notice", shadowOf(posted().contentIntent).getSavedIntent().getStringExtra("title"));
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aBannerShowsAsTheBigPicture() throws Exception {
        File banner = new File(RuntimeEnvironment.getApplication().getCacheDir(), "banner.png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", banner);
        Bundle payload = new Bundle();
        payload.putString("title", "Clinic open");
        payload.putString("body", "Free tests");
        payload.putString("banner", "file://" + banner.getAbsolutePath());
        receive(payload);

        Notification notification = posted();
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // With a picture present, the body is expected as the big-picture summary text.
        assertEquals("Free tests", notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
    }

    @Test
    public void aNewTokenIsStoredUnderTheFcmKey() {
        Robolectric.setupService(FcmMessagingService.class).onNewToken("token-1");
        // The token is expected under the "FCM_ID" key, read back with an empty default.
        assertEquals("token-1", PrefsManager.getInstance().getString("FCM_ID", ""));
    }
}
