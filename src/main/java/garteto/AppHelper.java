package garteto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.models.login.DataItem;
import com.evtezo.mynamar.places.QrGenerateActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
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

    public static ProgressDialog progressDialog;

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows a message as a toast, a long one when longMessage is set.
     */
    public static void showMessage(Context context, String message, boolean longMessage) {
        Toast.makeText(context, message, longMessage ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showProgress(Activity activity) {
        hideProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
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

    public static String getAndroidDeviceId(Context context) {
        return asString(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getDeviceImei(Context context) {
        try {
            return asString(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The id of the GSM cell the phone is in, or -1 when it is not known.
     */
    public static int getCellId(Context context) {
        try {
            CellLocation location = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCellLocation();
            return location instanceof GsmCellLocation ? ((GsmCellLocation) location).getCid() : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The app's version code.
     */
    public static long getAppId(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getPhoneModel() {
        return asString(Build.MODEL);
    }

    public static String getPhoneBrand() {
        return asString(Build.BRAND);
    }

    public static String getDeviceInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * The name of the mobile network the phone is on.
     */
    public static String getAdditionalInfo(Context context) {
        return asString(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName());
    }

    public static String getSimPhoneNumber(Context context) {
        try {
            return asString(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number());
        } catch (Exception e) {
            return "";
        }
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
     * The one progress dialog, under the name the reminder screens use.
     */
    public static void showLoading(Activity activity) {
        showProgress(activity);
    }

    public static void hideLoading() {
        hideProgress();
    }

    /**
     * Shows the message in an alert with an OK button; cancelable says whether back or a touch
     * outside closes it too.
     */
    public static void showAlert(Context context, String message, boolean cancelable) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(R.string.ok, null).show();
    }

    /**
     * Gives the snackbar the app's colours.
     */
    public static void styleSnackbar(Snackbar snackbar, Activity activity) {
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        snackbar.setTextColor(ContextCompat.getColor(activity, R.color.colorTextLight));
    }

    /**
     * The user's own number, as saved at login.
     */
    public static String getSelfMobileNumber() {
        PrefsManager prefs = PrefsManager.getInstance();
        return prefs.getValue(prefs.mobileNumberKey, "");
    }

    public static String getAppName(Context context) {
        return asString(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getPlatformName() {
        return "Android";
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * The kind of network the phone is on ("WIFI", "MOBILE"), or "" when it is offline.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : asString(info.getTypeName());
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
