package garteto;

import com.evtezo.mynamar.AppForeGroundService;

/**
 * The recording service while it runs, else null.
 */
public class AppState {
    /**
     * The field is static, so it reads null again after the process restarts.
     */
    public static AppForeGroundService current;
}
