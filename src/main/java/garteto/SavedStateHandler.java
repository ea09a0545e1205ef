/*
 * Declares a pair of methods that save state as a Parcelable and restore it from one.
 */
package garteto;

import android.os.Parcelable;

public interface SavedStateHandler {
   Parcelable saveState();

   void restoreState(Parcelable state);
}
