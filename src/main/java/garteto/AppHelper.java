package garteto;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.models.login.DataItem;
import com.evtezo.mynamar.places.QrGenerateActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The app's shared helpers.
 */
public class AppHelper {

    /**
     * The text of a value, or "" for null.
     */
    public static String asString(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Puts the language saved under LANG into the activity's resources.
     */
    public static void applyLocale(Activity activity) {
        Locale locale = new Locale(PrefsManager.getInstance().getString("LANG", "my"));
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.setLocale(locale);
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    /**
     * The text for the script that LANG selects: "my" (the default), "uni", or any other for
     * English.
     */
    public static String inLanguage(String burmese, String unicode, String english) {
        String lang = PrefsManager.getInstance().getValue("LANG", "my");
        if (lang.equalsIgnoreCase("my")) {
            return burmese;
        }
        return lang.equalsIgnoreCase("uni") ? unicode : english;
    }

    /**
     * The text trimmed of surrounding blanks, or "" for null.
     */
    public static String cut(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * The app's typeface. The tree names no font file, so it is the system default.
     */
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    /**
     * Whether the device has a connected network.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Shows the message as a toast, a long one when asked.
     */
    public static void showMessage(Context context, String message, boolean longer) {
        Toast.makeText(context, message, longer ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static Dialog loading;

    /**
     * Shows the one progress dialog over the activity, replacing any still showing.
     */
    public static void showLoading(Activity activity) {
        hideLoading();
        loading = ProgressDialog.show(activity, null, activity.getString(R.string.loading), true, false);
    }

    public static void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Puts a reminder on the map: a marker at its place, tagged with its id, and a circle of its
     * radius.
     */
    public static void addReminderMarker(Context context, GoogleMap map, Reminder reminder) {
        if (reminder.getLatLng() == null) {
            return;
        }
        map.addMarker(new MarkerOptions().position(reminder.getLatLng()).title(reminder.getMessage()))
                .setTag(reminder.getId());
        if (reminder.getRadius() != null) {
            map.addCircle(new CircleOptions().center(reminder.getLatLng()).radius(reminder.getRadius())
                    .strokeColor(ContextCompat.getColor(context, R.color.reminderStroke))
                    .fillColor(ContextCompat.getColor(context, R.color.reminderFill)));
        }
    }

    /**
     * The signed-in user kept at login, or null before any login.
     */
    public static DataItem getUser() {
        PrefsManager prefs = PrefsManager.getInstance();
        String json = prefs.getString(prefs.userDetailsKey, "");
        return json.isEmpty() ? null : new Gson().fromJson(json, DataItem.class);
    }

    public static String getLocalBluetoothName() {
        try {
            return asString(BluetoothAdapter.getDefaultAdapter().getName());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLocalBluetoothId() {
        try {
            return asString(BluetoothAdapter.getDefaultAdapter().getAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCurrentMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return asString(wifi.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCurrentWifiName(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return asString(wifi.getConnectionInfo().getSSID());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Keeps the form of the older QR screen (type, name and place) under QR_DATA.
     */
    public static void saveQrData(QrGenerateActivity activity) {
        JsonObject form = new JsonObject();
        form.addProperty("BuildingType", activity.buildingTypeEdit.getText().toString());
        form.addProperty("Name", activity.nameEdit.getText().toString());
        form.addProperty("Place", activity.locationSearch.getText().toString());
        PrefsManager.getInstance().putString("QR_DATA", form.toString());
    }
}
