/*
 * Robolectric tests drive the Registration form against the test server that ServerTestCase
 * exposes as server. open starts the activity with the mobile number, country code and flag
 * extras. It then keeps draining the main looper until the occupation spinner has more than one
 * entry, because the occupations arrive after setup returns. afterRegister clicks Register and
 * returns the newest toast, so each validation failure shows up as its message. The main test
 * meets the checks in the order name, occupation, connection, then reads the posted JSON and the
 * saved number.
 */
package com.evtezo.mynamar.view.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.evtezo.mynamar.ServerTestCase;
import com.evtezo.mynamar.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;

import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends ServerTestCase {


    private static Registration open(String number) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Registration.class)
                .putExtra("MOBILE_NUMBER", number).putExtra("COUNTRY_CODE", "+95")
                .putExtra("COUNTRY_FLAG", R.drawable.myanmar_flag);
        Registration activity = Robolectric.buildActivity(Registration.class, intent).setup().get();
        // Polls at most 200 times with 20 ms sleeps, about four seconds. It stops once there are
        // two entries, the prompt plus at least one occupation. If loading never ends it returns
        // anyway, and the count asserts fail.
        for (int i = 0; i < 200 && activity.occupationSp.getCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String afterRegister(Registration activity) {
        activity.registerBtn.performClick();
        // The toast is posted to the main looper, so it is only readable after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Number, name, occupation and connection are checked in that order; then it is sent. */
    @Test
    public void checksTheFormThenRegistersAndReturnsToLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The IMEI, Wi-Fi SSID and Bluetooth address seeded here are the values checked later in
        // DeviceDetails.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:33:44:55");
        Registration activity = open("09251234567");
        assertEquals("09251234567", activity.phoneNoNVL.getMobileNumber());
        // Seven entries: the select_occupation prompt, which starts selected, plus six
        // occupations.
        assertEquals(7, activity.occupationSp.getCount());
        assertEquals(activity.getString(R.string.select_occupation), activity.occupationSp.getSelectedItem());
        // The number is already filled, so the first failing check is the empty name.
        assertEquals(activity.getString(R.string.please_enter_name), afterRegister(activity));

        activity.nameEt.setText("Aung Aung");
        assertEquals(View.VISIBLE, activity.nameCancelIv.getVisibility());
        // The clear icon shows only while the name has text; clicking it empties the field and
        // hides the icon again.
        activity.nameCancelIv.performClick();
        assertEquals("", activity.nameEt.getText().toString());
        assertEquals(View.GONE, activity.nameCancelIv.getVisibility());
        activity.nameEt.setText("Aung Aung");
        assertEquals(activity.getString(R.string.please_select_occupation), afterRegister(activity));

        activity.occupationSp.setSelection(2);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(activity.getString(R.string.internet_not_available), afterRegister(activity));
        assertEquals(0, server.received("/UserRegistration/Post").size());

        shadowOf(connectivity).setDefaultNetworkActive(true);
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // The toast is ignored; success is judged by the next screen and the posted body.
        afterRegister(activity);
        Intent next = LoginActivityTest.nextScreen(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        List<JsonObject> posts = server.received("/UserRegistration/Post");
        JsonObject details = posts.get(0).getAsJsonObject("UserDetails");
        // "09251234567" entered with "+95" is sent as "00959251234567": the leading 0 is dropped
        // and "0095" is put in front.
        assertEquals("00959251234567", details.get("MobileNumber").getAsString());
        assertEquals("Aung Aung", details.get("Name").getAsString());
        assertEquals("2", details.get("OcupationId").getAsString());
        JsonObject device = posts.get(0).getAsJsonObject("DeviceDetails");
        assertEquals("356938035643809", device.get("ImEi").getAsString());
        assertEquals("00:11:22:33:44:55", device.getAsJsonArray("BlueTooth").get(0).getAsJsonObject().get("Bluetoothid").getAsString());
        // The SSID comes back wrapped in quotes, the form WifiInfo reports for named networks.
        assertEquals("\"HomeNet\"", device.getAsJsonArray("WifiInfo").get(0).getAsJsonObject().get("WifiName").getAsString());
        // The same normalised number is stored in preferences after a successful registration.
        assertEquals("00959251234567", PrefsManager.getInstance().getString("MOBILE_NUMBER", ""));
    }

    @Test
    public void anEmptyNumberIsAskedFor() throws Exception {
        // With name and occupation filled, an empty number is the only failing field, giving
        // please_enter_phone_no.
        Registration activity = open("");
        activity.nameEt.setText("Aung Aung");
        activity.occupationSp.setSelection(1);
        assertEquals(activity.getString(R.string.please_enter_phone_no), afterRegister(activity));
    }
}
