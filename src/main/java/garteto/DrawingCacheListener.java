/*
 * Ties a view's drawing cache to a transition: start and end are forwarded to the delegate cast as
 * DefaultViewAnimator, and the cache is enabled at start and disabled at end.
 */
package garteto;

import android.view.View;

public final class DrawingCacheListener implements TransitionCallback {
    public final ViewAnimatorBase delegate;

    public DrawingCacheListener(ViewAnimatorBase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onTransitionCancel(View view) {
    }

    @Override
    public void onTransitionEnd(View view) {
        ((DefaultViewAnimator) this.delegate).dispatchAnimationEnd(view);
        view.setDrawingCacheEnabled(false);
    }

    @Override
    public void onTransitionStart(View view) {
        ((DefaultViewAnimator) this.delegate).dispatchAnimationStart(view);
        view.setDrawingCacheEnabled(true);
    }
}
