/*
 * Relays location lookup results to the places screen. Each outcome first closes the screen's
 * loading dialog; a location is handed to setCurrentLocation, while cancellation or failure shows
 * a message and finishes the activity.
 */
package garteto;

import android.location.Location;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.showmap.ShowPlacesActivity;

public final class ShowPlacesLocationCallback implements UserLocationTracker.LocationListener {
   public final ShowPlacesActivity activity;

   public ShowPlacesLocationCallback(ShowPlacesActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancelled() {
      ShowPlacesActivity.closeLoadingDialog(this.activity);
      AppHelper.showToast(ShowPlacesActivity.getCurrentActivity(this.activity), this.activity.getString(R.string.location_disbled));
      this.activity.finish();
   }

   @Override
   public void onLocation(Location location) {
      ShowPlacesActivity.closeLoadingDialog(this.activity);
      this.activity.setCurrentLocation(location);
   }

   @Override
   public void onLocationFailed() {
      ShowPlacesActivity.closeLoadingDialog(this.activity);
      // Differs from cancellation only in the string resource shown.
      AppHelper.showToast(ShowPlacesActivity.getCurrentActivity(this.activity), this.activity.getString(R.string.could_not_fetch));
      this.activity.finish();
   }
}
