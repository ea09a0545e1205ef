/*
 * Runs as the reminder store's callback for PlacePickerActivity. For the work or home location
 * key, it sets the matching preference flag to true, then hides loading and reports the save to
 * the activity.
 */
package garteto

import com.evtezo.mynamar.view.placepicker.PlacePickerActivity

class PlacePickerSaveFlagAction( val activity: PlacePickerActivity) : () -> Unit {

    
    override operator fun invoke() {
        // Any other key sets no flag but still hides loading and reports the save.
        when (PlacePickerActivity.getLocationKey(activity)) {
            "WORK_LOCATION"                         -> PrefsManager.getInstance().saveValue(PrefsManager.getInstance().workLocationKey, true)
            "HOME_LOCATION"                         -> PrefsManager.getInstance().saveValue(PrefsManager.getInstance().homeLocationKey, true)
        }

        PlacePickerActivity.hideLoading(activity)
        activity.onReminderSaved()
    }
}
