/*
 * Moves NewReminderActivity from the location step to the radius step. It fixes the chosen point
 * from the map camera's center and swaps the marker and message views for the radius title, seek
 * bar and description. It then rewires the next button to NewReminderMessageClickListener for the
 * following step. Finally it sets the radius from the seek bar's current progress and zooms the
 * map to 15 before the reminder view is redrawn.
 */
package garteto

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import com.evtezo.mynamar.R
import com.evtezo.mynamar.reminder.NewReminderActivity
import com.evtezo.mynamar.view.customview.CustomTextView
import com.google.android.gms.maps.CameraUpdateFactory

class NewReminderRadiusClickListener( val activity: NewReminderActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Capture coordinates
        activity.reminder.latLng = activity.map.getCameraPosition().target

        // Hide map marker
        (activity.findCachedViewById(R.id.marker) as ImageView).visibility = View.GONE
        (activity.findCachedViewById(R.id.marker_shadow_image_view) as ImageView).visibility =
            View.GONE

        // Show radius instruction and controls
        (activity.findCachedViewById(R.id.instructionTitle) as CustomTextView).visibility =
            View.VISIBLE
        (activity.findCachedViewById(R.id.instructionSubtitle) as CustomTextView).visibility =
            View.GONE
        (activity.findCachedViewById(R.id.radiusBar) as SeekBar).visibility = View.VISIBLE
        (activity.findCachedViewById(R.id.radiusDescription) as CustomTextView).visibility =
            View.VISIBLE

        // Hide message
        (activity.findCachedViewById(R.id.message) as EditText).visibility = View.GONE
        // instructionTitle was made visible above, and its text is now replaced with the radius
        // description string.
        val instructionTitle =
            activity.findCachedViewById(R.id.instructionTitle) as CustomTextView
        instructionTitle.text =
            activity.getString(R.string.instruction_radius_description)

        // Setup next
        (activity.findCachedViewById(R.id.next) as Button).setOnClickListener(
            NewReminderMessageClickListener(
                activity
            )
        )

        // Initialize radius bar
        (activity.findCachedViewById(R.id.radiusBar) as SeekBar).setOnSeekBarChangeListener(
            activity.seekBarListener
        )
        // Applying the bar's existing progress sets a radius straight away, without waiting for
        // the user to move the bar.
        activity.updateRadius((activity.findCachedViewById(R.id.radiusBar) as SeekBar).progress)

        // Position camera
        activity.map.moveCamera(CameraUpdateFactory.zoomTo(15.0F))

        // Called last so the redraw sees the captured position, the radius and the new zoom.
        activity.updateReminderView()
    }
}
