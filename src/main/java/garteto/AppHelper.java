package garteto;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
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

    public static void showToast(Context context, String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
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
}
