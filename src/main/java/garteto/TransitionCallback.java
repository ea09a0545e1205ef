package garteto;

import android.view.View;

/**
 * Told when a view's transition starts, ends or is cancelled.
 */
public interface TransitionCallback {
    /**
     * Each method gets the view whose transition changed.
     */
    void onTransitionStart(View view);

    void onTransitionEnd(View view);

    void onTransitionCancel(View view);
}
