/*
 * Tests the login screen against the test server from ServerTestCase. The number is typed key by
 * key and login is pressed. An unknown number opens Registration. A registered number opens the
 * dashboard and stores the session. The overlay permission, an empty field and a picked country
 * each change what is sent or whether anything is sent. Requests run off the main thread, so the
 * helpers poll the server or the main looper with short sleeps before asserting.
 */
package com.evtezo.mynamar.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.Manifest;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.os.Looper;
import android.widget.EditText;

import com.evtezo.mynamar.ServerTestCase;
import com.evtezo.mynamar.DashboardActivity;
import com.evtezo.mynamar.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import garteto.ActivityTracker;
import garteto.ApiClient;
import garteto.AppHelper;
import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestCase {

    @Before
    public void setUp() throws Exception {
        // Overlay drawing is allowed by default, so login is not gated. Only the overlay test
        // turns it off.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Appends one character at a time so the field's text listeners see each keystroke, then runs
     * the work they posted.
     */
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
        // The leading 0 is typed on its own before the digits.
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
        // Registration receives the typed number, the default +95 code and its flag drawable as
        // extras.
        assertEquals("09251234567", next.getStringExtra("MOBILE_NUMBER"));
        assertEquals("+95", next.getStringExtra("COUNTRY_CODE"));
        assertEquals(R.drawable.myanmar_flag, next.getIntExtra("COUNTRY_FLAG", 0));
        List<JsonObject> logins = server.received("/UserRegistration/Login");
        // The login request sends the number in international form: 00, then the country code
        // digits, then the local number.
        assertEquals("00959251234567", logins.get(0).get("MobileNumber").getAsString());
    }

    @Test
    public void aRegisteredNumberKeepsTheSessionAndOpensTheDashboard() throws Exception {
        // The number is registered on the test server first with a raw POST, so the login that
        // follows finds it.
        JsonObject details = new JsonObject();
        details.addProperty("MobileNumber", "00959251234567");
        details.addProperty("Name", "Aung Aung");
        JsonObject registration = new JsonObject();
        registration.add("UserDetails", details);
        postToServer("UserRegistration/Post", registration);

        // READ_PHONE_STATE and one active SIM let the app read that SIM's ICC id. The dashboard
        // later sends it as both simid and Msid.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SubscriptionManager subscriptions = RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class);
        shadowOf(subscriptions).setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder()
                .setId(1).setIccId("89950100001").setSimSlotIndex(0).setCarrierName("MPT").buildSubscriptionInfo());

        LoginActivity activity = loginWith("251234567");
        Intent next = nextScreen(activity);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", server.received("/UserRegistration/Login").get(0).get("OSType").getAsString());
        // The dashboard that opens asks for the settings with the SIM record of this login
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup();
        List<JsonObject> settings = server.received("/Category/GetAppSettings");
        for (int i = 0; i < 100 && settings.isEmpty(); i++) {
            Thread.sleep(50);
            settings = server.received("/Category/GetAppSettings");
        }
        dashboard.pause().stop().destroy();
        assertEquals("7", settings.get(0).get("AppId").getAsString());
        assertEquals("89950100001", settings.get(0).get("simid").getAsString());
        assertEquals("89950100001", settings.get(0).get("Msid").getAsString());
        PrefsManager prefs = PrefsManager.getInstance();
        // A successful login sets IS_USER_LOGGED_IN and saves the number in 00 form as
        // MOBILE_NUMBER and in + form as NUMBER. It also stores the registered user and fills the
        // tracker's SIM data.
        assertTrue(prefs.getBoolean("IS_USER_LOGGED_IN", false));
        assertEquals("00959251234567", prefs.getString("MOBILE_NUMBER", ""));
        assertEquals("Aung Aung", AppHelper.getUser().getName());
        assertEquals("00959251234567", new ActivityTracker().simData.getMobileNumber());
        assertEquals("+959251234567", prefs.getString("NUMBER", ""));
        assertTrue(activity.isFinishing());
    }

    /** Without the overlay permission login waits for the settings; the third refusal closes it. */
    @Test
    public void theOverlayPermissionGatesTheLogin() {
        // With overlays refused, pressing login opens the overlay settings for a result and
        // disables the login button.
        ShadowSettings.setCanDrawOverlays(false);
        LoginActivity activity = loginWith("251234567");
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertFalse(activity.loginBtn.isEnabled());
        // Each cancelled return counts as one refusal. After the third, the screen shows
        // permission_denied, finishes and never sends a login.
        for (int refusal = 1; refusal <= 3; refusal++) {
            shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ShadowToast.getTextOfLatestToast(), activity.getString(R.string.permission_denied));
        assertTrue(activity.isFinishing());
        assertTrue(server.received("/UserRegistration/Login").isEmpty());
    }

    @Test
    public void anEmptyNumberIsNotSent() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Pressing login with an empty field shows the please_enter_phone_no toast and leaves
        // loginRequested false.
        activity.findViewById(R.id.login_btn).performClick();
        assertEquals(activity.getString(R.string.please_enter_phone_no), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loginRequested);
    }

    /** The country picker's answer sets the code and flag the login is sent with. */
    @Test
    public void aPickedCountryIsUsedForTheLogin() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the code text starts SelectCountryCode. Its reply carries the code, the country
        // name and the flag drawable under POSITION.
        activity.phoneNoNVL.phoneInputLayout.codeText.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCountryCode.class.getName(), picker.getComponent().getClassName());
        Intent picked = new Intent().putExtra("COUNTRY_CODE", "+66").putExtra("COUNTRY_NAME", "Thailand")
                .putExtra("POSITION", R.drawable.flag_thailand);
        shadowOf(activity).receiveResult(picker, LoginActivity.COUNTRY_REQUEST, picked);
        // The picked code takes effect as soon as the reply is received, before any number is
        // typed.
        assertEquals("+66", activity.phoneNoNVL.getCountryCode());
        type(activity.phoneNoNVL.getMobile(), "812345678");
        activity.findViewById(R.id.login_btn).performClick();
        List<JsonObject> logins = server.received("/UserRegistration/Login");
        // The login request is sent off the main thread, so the server is polled up to 200 times,
        // 20 ms apart.
        for (int i = 0; i < 200 && logins.isEmpty(); i++) {
            Thread.sleep(20);
            logins = server.received("/UserRegistration/Login");
        }
        // +66 and 812345678 become 0066812345678, the 00 form of the picked code plus the local
        // number.
        assertEquals("0066812345678", logins.get(0).get("MobileNumber").getAsString());
    }

    /**
     * Sends the JSON body as UTF-8 in a POST to ApiClient.serverUrl plus path. Reading the
     * response code completes the request, and the test fails unless the code is 200.
     */
    private void postToServer(String path, JsonObject body) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(ApiClient.serverUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }
}
