package garteto;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evtezo.mynamar.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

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
}
