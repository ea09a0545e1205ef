/*
 * Starts the splash screen's reveal animation at the first global layout, when views have their
 * sizes, then unregisters itself so it fires only once.
 */
package garteto;

import android.view.ViewTreeObserver;

import com.evtezo.mynamar.view.activities.SplashScreenActivity;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final SplashScreenActivity activity;

   public LayoutListener(SplashScreenActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onGlobalLayout() {
      SplashScreenActivity.startRevealAnimation(this.activity);
      this.activity.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
   }
}
