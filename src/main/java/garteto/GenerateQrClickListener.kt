/*
 * One listener class serves four controls of GenerateQrActivity, and the constructor's type code
 * picks the action. Code 0 clears the address field, 1 opens place search, 2 toggles the
 * building-type list, and 3 validates and then submits the request. On each click, target is cast
 * to GenerateQrActivity, so it must be that activity.
 */
package garteto

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evtezo.mynamar.R
import com.evtezo.mynamar.qrcode.generate.GenerateQrActivity

class GenerateQrClickListener( val type: Int, val target: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as GenerateQrActivity
                (activity.findViewById<View>(R.id.generateQrAddress) as EditText).setText("")
                // The delete icon is refreshed only after the field is emptied, so it is handled
                // with the cleared text.
                activity.showHideDeleteIcon(activity.findViewById<View>(R.id.image_delete) as ImageView)
            }

            1 -> {
                val activity = target as GenerateQrActivity
                (activity.findViewById<View>(R.id.generateQrAddress) as EditText).requestFocus()
                GenerateQrActivity.openPlaceSearch(activity)
            }

            2 -> {
                val activity = target as GenerateQrActivity
                activity.showHide(activity.findViewById<View>(R.id.rv_buildingType) as RecyclerView)
            }

            3 -> {
                val activity = target as GenerateQrActivity
                // Submission runs only when validateInput returns true; otherwise the click does
                // nothing here.
                if (GenerateQrActivity.validateInput(activity))
                    activity.submitQrRequest()
            }

            else -> throw NullPointerException()
        }
    }
}
