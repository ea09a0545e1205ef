package com.evtezo.mynamar.data.preferences;

import androidx.annotation.Keep;

@Keep
/**
 * Interface used for accessing stored user info.
 */
public interface UserPreferences {
    /**
     * Storage key names. Changing them orphans values already saved under the old key.
     */
    String IS_USER_LOGIN = "isUserLogin";
    String NOTES_LIST = "notes_list";

    /**
     * Returns true if user is logged in, else false.
     */
    boolean isUserLogin();

    /**
     * Sets if user is logged in.
     */
    void setUserLogin(boolean isLoggedIn);
}
