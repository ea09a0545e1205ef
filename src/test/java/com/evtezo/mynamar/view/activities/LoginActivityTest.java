package com.evtezo.mynamar.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evtezo.mynamar.AppTestCase;
import com.evtezo.mynamar.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import garteto.ApiClient;
import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestCase {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        ApiClient.serverUrl = server.start();
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the server's answer to reach the main thread and returns the next screen. */
    static Intent nextScreen(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private LoginActivity loginWith(String digits) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText field = activity.phoneNoNVL.getMobile();
        type(field, "0");
        type(field, digits);
        activity.findViewById(R.id.login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void anUnknownNumberOpensRegistration() throws Exception {
        LoginActivity activity = loginWith("251234567");
        Intent next = nextScreen(activity);
        assertEquals(Registration.class.getName(), next.getComponent().getClassName());
        assertEquals("09251234567", next.getStringExtra("MOBILE_NUMBER"));
        assertEquals("+95", next.getStringExtra("COUNTRY_CODE"));
        assertEquals(R.drawable.myanmar_flag, next.getIntExtra("COUNTRY_FLAG", 0));
        List<JsonObject> logins = server.received("/UserRegistration/Login");
        assertEquals("00959251234567", logins.get(0).get("MobileNumber").getAsString());
    }
}
