package garteto

import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import com.evtezo.mynamar.R
import com.evtezo.mynamar.reminder.NewReminderActivity
import com.evtezo.mynamar.view.customview.CustomTextView

class NewReminderRadiusClickListener( val activity: NewReminderActivity) : View.OnClickListener {

    /**
     * Moves the screen from placing the marker to choosing the radius, then points Next at the
     * message step.
     */
    override fun onClick(v: View?) {

        // Capture coordinates
        activity.reminder.latLng = activity.map.getCameraPosition().target

        // Hide map marker
        (activity.findCachedViewById(ViewIds.marker) as ImageView).visibility = View.GONE
        (activity.findCachedViewById(ViewIds.marker_shadow_image_view) as ImageView).visibility =
            View.GONE

        // Show radius instruction and controls
        (activity.findCachedViewById(ViewIds.instructionTitle) as CustomTextView).visibility =
            View.VISIBLE
        (activity.findCachedViewById(ViewIds.instructionSubtitle) as CustomTextView).visibility =
            View.GONE
        (activity.findCachedViewById(ViewIds.radiusBar) as SeekBar).visibility = View.VISIBLE
        (activity.findCachedViewById(ViewIds.radiusDescription) as CustomTextView).visibility =
            View.VISIBLE

        // Hide message
        (activity.findCachedViewById(ViewIds.message) as EditText).visibility = View.GONE
        val instructionTitle =
            activity.findCachedViewById(ViewIds.instructionTitle) as CustomTextView
        instructionTitle.text =
            activity.getString(R.string.instruction_radius_description)

        // Setup next
        (activity.findCachedViewById(ViewIds.next) as Button).setOnClickListener(
            NewReminderMessageClickListener(
                activity
            )
        )

        // Initialize radius bar
        (activity.findCachedViewById(ViewIds.radiusBar) as SeekBar).setOnSeekBarChangeListener(
            activity.seekBarListener
        )
        // Applies the bar's current progress at once, so the radius shows before the user drags
        // the bar.
        activity.updateRadius((activity.findCachedViewById(ViewIds.radiusBar) as SeekBar).progress)

        // Position camera; the update is built directly through the factory delegate
        val map = activity.map
        val cameraUpdate: MapCameraUpdate
        // Builds a zoom-to-15 camera update by a direct binder call with transaction code 4; the
        // factory delegate must be set up first or the check fails.
        try {
            val delegate = CameraUpdateUtils.delegate
            AppHelper.checkNotNull(delegate, "CameraUpdateFactory is not initialized")
            val proxy = delegate as CameraUpdateFactoryProxy
            val data = proxy.obtainData()
            data.writeFloat(15.0F)
            val reply = proxy.transactAndReadReply(4, data)
            val wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder())
            // The reply parcel is recycled only after the binder has been read from it.
            reply.recycle()
            cameraUpdate = MapCameraUpdate(wrapper)
        } catch (e: RemoteException) {
            // Remote failures are rethrown unchecked, so this click handler does not declare
            // RemoteException.
            throw RemoteCallException(e)
        }
        map.moveCamera(cameraUpdate)

        activity.updateReminderView()
    }
}
