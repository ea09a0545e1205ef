/*
 * readPreference forwards to PrefsManager.getValue; addPrefix concatenates, so "+95" and "912"
 * give "+95912".
 */
package garteto;

/**
 * Small helpers over the preferences.
 */
public class AppUtils {

    public static Object readPreference(PrefsManager prefs, String key, Object defValue) {
        return prefs.getValue(key, defValue);
    }

    public static String addPrefix(String prefix, String text) {
        return prefix + text;
    }
}
