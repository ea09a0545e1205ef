package garteto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarAnimationListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar<?> snackbar;
    public final int dismissEvent;

    public SnackbarAnimationListener(
            BaseTransientBottomBar<?> snackbar, int dismissEvent) {
        this.snackbar = snackbar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        snackbar.d.b(0, 180);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        snackbar.b(dismissEvent);
    }
}
