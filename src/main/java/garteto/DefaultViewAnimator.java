package garteto;

import android.view.View;

/**
 * Passes the start and end of a view's animation on to its listener, when one is set.
 */
public class DefaultViewAnimator extends ViewAnimatorBase {
    /**
     * Optional; with none set, both dispatch methods do nothing.
     */
    public TransitionCallback listener;

    public void dispatchAnimationStart(View view) {
        if (listener != null) {
            listener.onTransitionStart(view);
        }
    }

    public void dispatchAnimationEnd(View view) {
        if (listener != null) {
            listener.onTransitionEnd(view);
        }
    }
}
