/*
 * Presents a full-screen bottom sheet that lists the given reminders in a RecyclerView through
 * LocationAdapter. When the adapter reports a delete on a row, the sheet hands that reminder to
 * the caller's delete callback. The caller must assign both locations and delete before the sheet
 * is shown.
 */
package com.evtezo.mynamar.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtezo.mynamar.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import garteto.LocationAdapter
import garteto.Reminder

class DeleteLocation : BottomSheetDialogFragment(), LocationAdapter.OnDeleteListener {

    /**
     * Must be assigned before the view is created, since onViewCreated reads it at once; a sheet
     * the system recreates without it closes.
     */
    lateinit var
            locations: List<Reminder>

    /**
     * Must be set before any row is deleted, since onLocationDelete calls it with no
     * initialization check.
     */
    lateinit var delete: (Reminder) -> Unit

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Once the dialog starts, its window is stretched to match the parent in both directions,
        // so the sheet fills the screen.
        if (dialog!!.window != null) {
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::locations.isInitialized) return dismiss()
        val adapter = LocationAdapter(locations, this)
        val rvLocations = view.findViewById<RecyclerView>(R.id.rvLocationList)
        rvLocations.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.item_delete_location, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called by LocationAdapter as its OnDeleteListener; the sheet does not remove the row from
     * its own list and only forwards the reminder.
     */
    override fun onLocationDelete(reminder: Reminder) {
        delete(reminder)
    }
}
