/*
 * RecyclerView adapter that shows each Reminder's message in an item_view_pop_up row. It gives
 * that row a LocationClickListener built from this adapter and the row's reminder. The
 * OnDeleteListener passed in is kept in listener.
 */
package garteto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtezo.mynamar.R
import com.evtezo.mynamar.view.customview.CustomTextView

class LocationAdapter(
    val items: List<Reminder>,
    onDeleteListener: OnDeleteListener
     ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val listener=onDeleteListener

    class PopUpViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PopUpViewHolder).itemView.apply {
            val currentItem =items[position]



                findViewById<CustomTextView>(R.id.popUpTitleTxt).text=currentItem.message

                    setOnClickListener (LocationClickListener(this@LocationAdapter, currentItem))
        }


    }




    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PopUpViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_pop_up, parent, false)
        )
    }

    override fun getItemCount() = items.size

    interface OnDeleteListener {
        public fun onLocationDelete(currentItem: Reminder)
    }
}
