/*
 * Wraps the app's SharedPreferences file, named after the package, in a singleton created on first
 * use that holds one shared Editor. Values are written through saveValue, which accepts booleans,
 * ints, floats, longs, Strings and enums. They are read through getValue, which returns the stored
 * object cast to the caller's type, or the default when the key is absent. The typed getters and
 * setters delegate to these two, and the constructor takes its context from
 * SApplication.getContext().
 */
package garteto;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtezo.mynamar.data.SApplication;

public class PrefsManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static PrefsManager instance;

    public final String mobileNumberKey = "MOBILE_NUMBER";
    public final String geoViaKey = "GeoVia";
    public final String loggedInKey = "IS_USER_LOGGED_IN";
    public final String userDetailsKey = "USER_DETAILS";

    public final String dataSyncTimeKey = "DATA_SYN_TIME";
    public final String dataSyncCountKey = "DATA_SYN_COUNT";
    public final String dataSyncMsKey = "DATA_SYN_MS";
    public final String dataSyncToServerKey = "DATA_SYN_TO_SERVER";


    public final String workLocationKey = "WORK_LOCATION";
    public final String homeLocationKey = "HOME_LOCATION";
    public final String quarantineKey = "QUARANINE";
    public final String fcmIdKey = "FCM_ID";
    public final String homeState = "GeofencingStatus";
    public final String homeMessage = "GeofencingRealStatus";
    public final String currentLocation = "GeofencingCurrentLocation";


    public final String timerCountKey = "TIMER_COUNT";

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public Context context;


    public PrefsManager() {

        this.context = SApplication.getContext();
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }

        return instance;
    }


    public void saveValue(String key, Object value) {
        getInstance();
        // An existing entry is removed and committed first, so a key that held another type can
        // take the new one, and a null value leaves the key removed.
        if (preferences.contains(key))
            editor.remove(key).commit();
        // Enums are stored by toString, so they read back as a String. Any other non-null type
        // throws RuntimeException after the old entry has already been removed.
        if (value instanceof Boolean)
            editor.putBoolean(key, (boolean) value);
        else if (value instanceof Integer)
            editor.putInt(key, (int) value);
        else if (value instanceof Float)
            editor.putFloat(key, (float) value);
        else if (value instanceof Long)
            editor.putLong(key, (long) value);
        else if (value instanceof String)
            editor.putString(key, ((String) value));
        else if (value instanceof Enum)
            editor.putString(key, value.toString());
        else if (value != null)
            throw new RuntimeException("Attempting to save non-primitive preference");
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defValue) {
        getInstance();
        // The cast is unchecked, so a stored value of another type throws ClassCastException where
        // the caller uses it as T, for example an int read through getString.
        T returnValue = (T) preferences.getAll().get(key);
        return returnValue == null ? defValue : returnValue;
    }


    public void put(String key, Object value) {
        saveValue(key, value);
    }

    public <T> T get(String key, T defValue) {
        return getValue(key, defValue);
    }

    public String getString(String key, String defValue) {
        return getValue(key, defValue);
    }

    public void putString(String key, String value) {
        saveValue(key, value);
    }

    /**
     * A stored value that is not a Boolean throws ClassCastException here on unboxing.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return getValue(key, defValue);
    }

    public String getCountryCode() {
        return getValue("COUNTRY_CODE", "+95");

    }

    public String getCountry() {
        return getValue("COUNTRY", "Myanmar");

    }


    public void setTotalContact(int count) {
        saveValue("totalContact", count);
    }

    public void setTotalContactSync(boolean val) {
        saveValue("totalContactSync", val);
    }

    public boolean isTotalContactSync() {
        return getValue("totalContactSync", false);
    }

    public void setTotalContactCursor(int count) {
        saveValue("totalContactCursor", count);
    }

    /**
     * Returns -1 until a cursor has been saved.
     */
    public int getTotalContactCursor() {
        return getValue("totalContactCursor", -1);
    }


    public final String locationType = "LOCATION_TYPE";
    /**
     * Alias of getInstance.
     */
    public static PrefsManager getPreferences() {
        return getInstance();
    }
}
