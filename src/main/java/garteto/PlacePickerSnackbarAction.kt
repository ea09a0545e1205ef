/*
 * After hiding the loading indicator, shows the given message as a long snackbar on
 * PlacePickerActivity's content root, styled by AppHelper.
 */
package garteto

import com.evtezo.mynamar.view.placepicker.PlacePickerActivity
import com.google.android.material.snackbar.Snackbar

class PlacePickerSnackbarAction( val activity: PlacePickerActivity) : (String) -> Unit {

    
    override operator fun invoke(msg: String) {
        AppHelper.hideLoading()
        val snackbar =  Snackbar.make(
            activity.findViewById(android.R.id.content),
            msg,
            Snackbar.LENGTH_LONG
        )
        AppHelper.styleSnackbar(snackbar, activity)
        snackbar.show()
    }
}
