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
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS
    };

    /**
     * The countries the app knows: name, dial code and flag drawable.
     */
    Object[][] COUNTRY_DATA = {
            {"Myanmar", "+95", com.evtezo.mynamar.R.drawable.myanmar_flag},
            {"Thailand", "+66", com.evtezo.mynamar.R.drawable.flag_thailand},
            {"China", "+86", com.evtezo.mynamar.R.drawable.flag_china},
            {"India", "+91", com.evtezo.mynamar.R.drawable.flag_india},
            {"Bangladesh", "+880", com.evtezo.mynamar.R.drawable.flag_bangladesh},
            {"Laos", "+856", com.evtezo.mynamar.R.drawable.flag_laos},
            {"Malaysia", "+60", com.evtezo.mynamar.R.drawable.flag_malaysia},
            {"Singapore", "+65", com.evtezo.mynamar.R.drawable.flag_singapore},
            {"Japan", "+81", com.evtezo.mynamar.R.drawable.flag_japan},
            {"United States", "+1", com.evtezo.mynamar.R.drawable.flag_united_states}
    };
}
