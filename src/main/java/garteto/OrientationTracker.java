package garteto;

import android.view.OrientationEventListener;
import android.view.WindowManager;

/**
 * Holds an {@link OrientationEventListener} together with its window manager and client callback.
 */
public class OrientationTracker {
    // region FIELDS
    public OrientationCallback orientationCallback;
    public OrientationEventListener orientationListener;
    public int lastOrientation;
    public WindowManager windowManager;
    // endregion

    // region _____________________PUBLIC_METHODS

    /**
     * Disables the orientation listener and drops the held references.
     */
    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        orientationListener = null;
        windowManager = null;
        orientationCallback = null;
    }

    // endregion

}
