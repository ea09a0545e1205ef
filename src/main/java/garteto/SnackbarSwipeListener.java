package garteto;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarSwipeListener implements SwipeDismissBehavior.b {

   public final BaseTransientBottomBar snackbar;

   public SnackbarSwipeListener(BaseTransientBottomBar snackbar) {
      this.snackbar = snackbar;
   }

   // 0 = idle, 1 = dragging, 2 = settling
   public void a(int state) {
      // The timeout is paused while the bar is dragged or settling and restored at idle. Other
      // state values are ignored.
      if(state != 0) {
         if(state == 1 || state == 2) {
            SnackbarManager.getInstance().pauseTimeout(this.snackbar.r);
         }
      } else {
         SnackbarManager.getInstance().restoreTimeout(this.snackbar.r);
      }

   }
}
