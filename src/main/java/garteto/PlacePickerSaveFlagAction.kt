package garteto

import com.evtezo.mynamar.view.placepicker.PlacePickerActivity
import kotlin.jvm.functions.Function0

class PlacePickerSaveFlagAction( val activity: PlacePickerActivity) : Function0<Unit> {

    
    /**
     * Sets the saved flag for work or home only; any other location key skips the flag but still
     * hides loading and reports the save.
     */
    override operator fun invoke() {
        when (PlacePickerActivity.getLocationKey(activity)) {
            "WORK_LOCATION"                         -> PrefsManager.getInstance().putBoolean(PrefsManager.getInstance().workLocationKey, true)
            "HOME_LOCATION"                         -> PrefsManager.getInstance().putBoolean(PrefsManager.getInstance().homeLocationKey, true)
        }

        PlacePickerActivity.hideLoading(activity)
        activity.onReminderSaved()
    }
}
