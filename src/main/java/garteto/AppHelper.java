package garteto;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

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
}
