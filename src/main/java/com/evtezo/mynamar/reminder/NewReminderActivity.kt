package com.evtezo.mynamar.reminder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import com.evtezo.mynamar.R
import com.evtezo.mynamar.view.customview.CustomTextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import garteto.AppHelper
import garteto.AppPermissionUtils
import garteto.LocationPermissionListener
import garteto.MarkerBounceListener
import garteto.NewReminderLocationClickListener
import garteto.NewReminderRadiusClickListener
import garteto.PrefsManager
import garteto.Reminder
import garteto.ReminderSnackbarHandler
import garteto.UserLocationTracker
import java.util.UUID

/**
 * Adds a location reminder: the user moves the map under the centre pin, then picks the radius,
 * then writes the message. Opened without a place (quick mode) it starts at the user's fix and
 * also offers to save that spot as work or home at once.
 */
class NewReminderActivity : BaseActivity(), OnMapReadyCallback {
    lateinit var map: GoogleMap
    lateinit var reminder: Reminder
    lateinit var currentUserLocation: Location
    lateinit var userLocation: UserLocationTracker
    var isQuickLocationMode = false
    var isHomeSelected = false
    private val permissions = AppPermissionUtils()
    /**
     * Holds lookups for the activity's whole life; it is never cleared.
     */
    private val viewCache = HashMap<Int, View?>()

    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = updateRadius(progress)

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_reminder)
        // Each screen gets a new random id; the other three values start null.
        reminder = Reminder(UUID.randomUUID().toString(), null, null, null)
        // Quick mode means the intent has no EXTRA_LAT_LNG; newIntent always adds one, so it never
        // opens quick mode.
        isQuickLocationMode = !intent.hasExtra(EXTRA_LAT_LNG)
        // The !! throws if the layout lacks the view, so these ids must exist in
        // activity_new_reminder.
        findCachedViewById(R.id.quickButtons)!!.visibility = if (isQuickLocationMode) View.VISIBLE else View.GONE
        findCachedViewById(R.id.quickMyLocation)!!.setOnClickListener(NewReminderLocationClickListener(0, this))
        findCachedViewById(R.id.quickWork)!!.setOnClickListener(NewReminderLocationClickListener(1, this))
        findCachedViewById(R.id.quickHome)!!.setOnClickListener(NewReminderLocationClickListener(2, this))
        (findCachedViewById(R.id.next) as Button).setOnClickListener(NewReminderRadiusClickListener(this))

        userLocation = UserLocationTracker(this)
        userLocation.listener = object : UserLocationTracker.LocationListener {
            override fun onLocation(location: Location?) {
                AppHelper.hideLoading()
                location?.let {
                    currentUserLocation = it
                    // The fix may arrive before the map is ready; onMapReady then centres on the
                    // stored fix. Outside quick mode the camera stays on the given place.
                    if (isQuickLocationMode && ::map.isInitialized) {
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 15f))
                    }
                }
            }

            // A cancelled location request closes the screen; a failed one only shows a toast and
            // keeps it open.
            override fun onCancelled() {
                AppHelper.hideLoading()
                finish()
            }

            override fun onLocationFailed() {
                AppHelper.hideLoading()
                AppHelper.showToast(this@NewReminderActivity, getString(R.string.could_not_fetch))
            }
        }
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        permissions.activity = this
        permissions.callback = LocationPermissionListener(this)
        permissions.requestPermissions(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map.uiSettings.isMapToolbarEnabled = false
        val target = intent.getParcelableExtra<LatLng>(EXTRA_LAT_LNG)
        if (target != null) {
            // A missing EXTRA_ZOOM falls back to 15, the same zoom used for the user's fix.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, intent.getFloatExtra(EXTRA_ZOOM, 15f)))
        } else if (::currentUserLocation.isInitialized) {
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(currentUserLocation.latitude, currentUserLocation.longitude), 15f)
            )
        }
        map.setOnCameraMoveStartedListener(MarkerBounceListener(this))
        // The pin drops back once the camera stops.
        map.setOnCameraIdleListener {
            (findCachedViewById(R.id.marker) as ImageView).animate().translationY(0f).setDuration(250).start()
        }
    }

    /**
     * A missing view is cached as null and looked up again on the next call, so only found views
     * are reused.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }

    /**
     * Each step of the bar adds 100 metres to the first 100.
     */
    fun updateRadius(progress: Int) {
        // Progress 0 gives 100 metres and progress 4 gives 500; the text shows the same value as a
        // whole number.
        reminder.radius = (progress + 1) * 100.0
        (findCachedViewById(R.id.radiusDescription) as CustomTextView).text =
            getString(R.string.radius_description, (progress + 1) * 100)
        updateReminderView()
    }

    /**
     * Draws the reminder being made, once its place is captured.
     */
    fun updateReminderView() {
        // Needs the map; before onMapReady the lateinit read throws. clear() removes every marker,
        // so only this reminder is drawn.
        map.clear()
        AppHelper.addReminderMarker(this, map, reminder)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper holds the callback, so results must be passed on for it to hear them.
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the tracker whatever its request code; the data Intent is not
        // passed.
        userLocation.onActivityResult(requestCode, resultCode)
    }

    companion object {
        private const val EXTRA_LAT_LNG = "EXTRA_LAT_LNG"
        private const val EXTRA_ZOOM = "EXTRA_ZOOM"

        fun newIntent(context: Context, latLng: LatLng, zoom: Float): Intent =
            Intent(context, NewReminderActivity::class.java).putExtra(EXTRA_LAT_LNG, latLng).putExtra(EXTRA_ZOOM, zoom)

        /**
         * Throws if called before onMapReady has set the map.
         */
        fun getMap(activity: NewReminderActivity): GoogleMap = activity.map

        /**
         * Adds the reminder and its geofence; once added, a home or work reminder sets its flag
         * and the screen closes with RESULT_OK. A failure shows its message.
         */
        fun addReminder(activity: NewReminderActivity, reminder: Reminder) {
            AppHelper.showLoading(activity)
            activity.reminderStore().addReminder(reminder, {
                AppHelper.hideLoading()
                val prefs = PrefsManager.getInstance()
                // The match is on the exact message text; any other message sets no flag.
                when (reminder.message) {
                    "Home Location" -> prefs.saveValue(prefs.homeLocationKey, true)
                    "Work Location" -> prefs.saveValue(prefs.workLocationKey, true)
                }
                // RESULT_OK is set only on this success path; on failure the screen stays open.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }, ReminderSnackbarHandler(activity))
        }
    }
}
