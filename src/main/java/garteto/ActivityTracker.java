/*
 * Builds the app's starting state from stored preferences: app settings and login data are each
 * read as JSON and parsed with Gson into their models. A fresh default model stands in whenever
 * the stored text is empty or reading or parsing throws.
 */
package garteto;

import com.evtezo.mynamar.model.appsettings.DataModel;
import com.evtezo.mynamar.model.simdata.SimData;
import com.google.gson.Gson;

public class ActivityTracker {
   public DataModel appSettings;
   public SimData simData;
   public String pendingMessage;
   public String currentActivityName;

   public ActivityTracker() {
      DataModel appSettings;
      try {
         String value = PrefsManager.getInstance().getValue("APP_SETTINGS_DATA", "");
         if(AppHelper.asString(value).isEmpty()) {
            appSettings = new DataModel();
         } else {
            appSettings = new Gson().fromJson(value, DataModel.class);
         }
      } catch (Exception e) {
         e.printStackTrace();
         appSettings = new DataModel();
      }

      this.appSettings = appSettings;

      pendingMessage = "";
      appSettings.getBluetooth();
      appSettings.getUltra();
      appSettings.getNotificationAlert();
      appSettings.getDeviceFlat();
      appSettings.getNightmode();

      try {
         String value = PrefsManager.getInstance().getValue("LOGIN_DATA", "");
         if(!AppHelper.asString(value).isEmpty()) {
            simData = new Gson().fromJson(value, SimData.class);
            // Returning here keeps the parsed login data; only the empty and failed cases fall
            // through to a new SimData.
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      simData = new SimData();
   }
}
