/*
 * Click handler for one category row, whose position is fixed when the listener is built: it
 * copies the row's id into the adapter context's categoryId, shows the row's name in
 * generateQrEditType, then passes rv_buildingType to showHide.
 */
package garteto

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evtezo.mynamar.R
import com.evtezo.mynamar.qrcode.generate.CategoryAdapter

class CategoryClickListener(
    val adapter: CategoryAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.context.apply {
            categoryId=adapter.items.get(position).id!!
            findViewById<EditText>(R.id.generateQrEditType)
                .setText(adapter.items.get(position).name!!)
            showHide(findViewById<RecyclerView>(R.id.rv_buildingType))
        }
    }
}
