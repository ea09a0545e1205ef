/*
 * Shows a list of PopUpModel rows, each with an image and a title, in a RecyclerView. Every row
 * uses the same layout. A list with one item gets a centred title, and longer lists get
 * left-aligned titles.
 */
package garteto

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.evtezo.mynamar.R
import com.evtezo.mynamar.view.customview.CustomTextView

class PopUpAdapter(val items: List<PopUpModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_view_pop_up, parent, false)
        return PopUpViewHolder(view)
    }

    /**
     * Gravity is set in both branches because recycled views keep whatever gravity they were given
     * on an earlier bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val popUpItem = items[position]

        if (items.size == 1) {
            holder.itemView.findViewById<CustomTextView>(R.id.popUpTitleTxt).gravity =
                Gravity.CENTER
        } else {
            holder.itemView.findViewById<CustomTextView>(R.id.popUpTitleTxt).gravity =
                Gravity.LEFT
        }
        holder.itemView.findViewById<CustomTextView>(R.id.popUpTitleTxt).text = popUpItem.title
        holder.itemView.findViewById<AppCompatImageView>(R.id.popUpItemImg)
            .setImageResource(popUpItem.imgResource)
    }

    override fun getItemCount() = items.size

    /**
     * Holds no cached child views, so onBindViewHolder looks up the title and image views on each
     * bind.
     */
    class PopUpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
