package garteto;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.evtezo.mynamar.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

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
}
