package com.evtezo.mynamar.view.apppopup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtezo.mynamar.R
import garteto.PopUpAdapter
import garteto.PopUpModel

/**
 * A pop-up with an icon, a title, a list of items and a done button; the cancel button shows
 * only when asked for.
 */
class PopUpDialogFragment : DialogFragment() {
    /**
     * setContent must run before onCreateView. A titleRes, doneRes or cancelRes of 0 makes setText
     * throw, even with the cancel button hidden.
     */
    private var items = ArrayList<PopUpModel>()
    private var iconRes = 0
    private var titleRes = 0
    private var doneRes = 0
    private var cancelRes = 0
    private var showCancel = false
    private var verticalList = true

    fun setContent(
        items: ArrayList<PopUpModel>, iconRes: Int, titleRes: Int, doneRes: Int, cancelRes: Int,
        showCancel: Boolean, cancelable: Boolean, verticalList: Boolean
    ) {
        this.items = items
        this.iconRes = iconRes
        this.titleRes = titleRes
        this.doneRes = doneRes
        this.cancelRes = cancelRes
        this.showCancel = showCancel
        this.verticalList = verticalList
        // This covers Back and outside taps only; done and cancel still dismiss.
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_pop_up, container, false)
        view.findViewById<ImageView>(R.id.popUpIcon).setImageResource(iconRes)
        view.findViewById<TextView>(R.id.popUpTitle).setText(titleRes)
        // With verticalList false, an empty items list gives a span count of 0, which
        // GridLayoutManager rejects with an exception.
        view.findViewById<RecyclerView>(R.id.popUpList).apply {
            // The horizontal list shows all its items at once, each in one equal column.
            layoutManager = if (verticalList) LinearLayoutManager(context) else GridLayoutManager(context, items.size)
            adapter = PopUpAdapter(items)
        }
        view.findViewById<Button>(R.id.popUpDone).apply {
            setText(doneRes)
            // Both buttons only dismiss, and no choice is reported back.
            setOnClickListener { dismiss() }
        }
        view.findViewById<Button>(R.id.popUpCancel).apply {
            setText(cancelRes)
            visibility = if (showCancel) View.VISIBLE else View.GONE
            setOnClickListener { dismiss() }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The window takes the screen's width, so the items' text wraps instead of being cut.
        if (dialog!!.window != null) {
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
