package garteto;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ScrimAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final CollapsingToolbarLayout layout;

    public ScrimAlphaListener(CollapsingToolbarLayout collapsingToolbarLayout) {
        this.layout = collapsingToolbarLayout;
    }

    /**
     * The animator must produce Integer values, or the cast below throws ClassCastException.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.layout.setScrimAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
