package garteto

import com.evtezo.mynamar.view.placepicker.PlacePickerActivity
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.functions.Function1

class PlacePickerSnackbarAction( val activity: PlacePickerActivity) : Function1<String, Unit> {

    
    /**
     * Error path of a repository add: drops the progress indicator, then shows the message as a
     * long, styled snackbar.
     */
    override operator fun invoke(msg: String) {
        AppHelper.dismissProgress()
        val s =  Snackbar.make(
            activity.findViewById(android.R.id.content),
            msg,
            Snackbar.LENGTH_LONG
        )
        AppHelper.styleSnackbar(s, activity)
        s.show()
    }
}
