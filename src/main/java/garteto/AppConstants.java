package garteto;

import android.Manifest;

/**
 * Constants shared by the screens that implement this interface.
 */
public interface AppConstants {

    /**
     * The runtime permissions the app asks for on its permission screen.
     */
    String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
    };
}
