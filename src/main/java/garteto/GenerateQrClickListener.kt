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
        // Type 0 clears the address, 1 opens place search, 2 toggles the building list, 3 submits;
        // others throw.
        when (type) {
            0 -> {
                val f = target as GenerateQrActivity
                (f.findViewById<View>(R.id.generateQrAddress) as EditText).setText("")
                f.showHideDeleteIcon(f.findViewById<View>(R.id.image_delete) as ImageView)
            }

            1 -> {
                val f = target as GenerateQrActivity
                (f.findViewById<View>(R.id.generateQrAddress) as EditText).requestFocus()
                GenerateQrActivity.openPlaceSearch(f)
            }

            2 -> {
                val f = target as GenerateQrActivity
                f.showHide(f.findViewById<View>(R.id.rv_buildingType) as RecyclerView)
            }

            3 -> {
                val f = target as GenerateQrActivity
                // Submits only when the input passes validation.
                if (GenerateQrActivity.validateInput(f))
                    f.submitQrRequest()
            }

            else -> throw NullPointerException()
        }
    }
}
