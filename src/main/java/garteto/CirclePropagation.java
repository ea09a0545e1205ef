/*
 * Computes start delays for a visibility transition so that views start in order of their distance
 * from an epicenter, which spreads the animation outward in a circle. The epicenter comes from the
 * transition, or else is the on-screen centre of the scene root. The delay is the transition
 * duration, scaled by the view's distance over the root's diagonal and divided by speedFactor. It
 * is negative for views that are disappearing.
 */
package garteto;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;
import androidx.transition.VisibilityPropagation;

public class CirclePropagation extends VisibilityPropagation {
    /**
     * Divides the delay, so with 3 a view one diagonal away waits a third of the duration.
     */
    public float speedFactor = 3f;

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        int direction;
        // With neither set there is no position, so there is no delay.
        if (startValues == null && endValues == null) {
            return 0;
        }
        TransitionValues values;
        // A view that is not visible at the start and has end values is appearing: it uses its end
        // position and a positive sign. Otherwise it uses its start position and a negative sign.
        if ((endValues != null) && (getViewVisibility(startValues) != 0)) {
            values = endValues;
            direction = 1;
        } else {
            values = startValues;
            direction = -1;
        }
        int x = getViewX(values);
        int y = getViewY(values);
        int centerX;
        int centerY;
        Rect epicenter = transition.getEpicenter();
        if (epicenter != null) {
            centerX = epicenter.centerX();
            centerY = epicenter.centerY();
        } else {
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            // Integer division halves width and height before the screen location and translation
            // are added.
            centerX = Math.round(loc[0] + sceneRoot.getWidth() / 2 + sceneRoot.getTranslationX());
            centerY = Math.round(loc[1] + sceneRoot.getHeight() / 2 + sceneRoot.getTranslationY());
        }
        // The delay grows with the view's distance from the epicenter.
        float distance = (float) Math.sqrt(((float) centerY - y) * ((float) centerY - y) + ((float) centerX - x) * ((float) centerX - x));
        float maxDistance = (float) Math.sqrt((sceneRoot.getHeight() - 0f) * (sceneRoot.getHeight() - 0f) +
                (sceneRoot.getWidth() - 0f) * (sceneRoot.getWidth() - 0f));
        float distancePercent = distance / maxDistance;
        long duration = transition.getDuration();
        // A negative duration means none is set, so 300 ms is used.
        if (duration < 0) {
            duration = 300;
        }
        // Example: duration 300, direction 1, speedFactor 3 and distancePercent 0.5 give round(300
        // / 3 * 0.5) = 50 ms.
        return Math.round(duration * direction / speedFactor * distancePercent);
    }
}
