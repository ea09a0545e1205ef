/*
 * Shows the saved reminders on a Google map and keeps the location permission, the location
 * tracker and the map drawing in step. onCreate wires the three buttons, asks for the map, builds
 * the tracker and requests fine location. A grant shows the shared loading dialog and starts the
 * tracker, while a denial or a block closes the screen. Once the map is ready it is kept in
 * googleMap and drawn by showPlaces, which the delete sheet in the companion calls again after
 * each successful removal.
 */
package com.evtezo.mynamar.view.showmap

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View
import com.evtezo.mynamar.R
import com.evtezo.mynamar.reminder.BaseActivity
import com.evtezo.mynamar.reminder.DeleteLocation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import garteto.AppHelper
import garteto.AppPermissionUtils
import garteto.PermissionCallback
import garteto.PrefsManager
import garteto.ShowPlacesClickListener
import garteto.ShowPlacesLocationCallback
import garteto.UserLocationTracker

/**
 * A map of the saved places, with back, delete and my-location buttons.
 */
class ShowPlacesActivity : BaseActivity(), OnMapReadyCallback {
    /**
     * Null until onMapReady runs; showPlaces returns early while it is null, so a redraw asked for
     * before the map is ready is skipped.
     */
    var googleMap: GoogleMap? = null
    var currentLocation: Location? = null
    /**
     * Built in onCreate before permission is requested, because the grant callback can run at once
     * and calls into it; an unset lateinit would throw.
     */
    private lateinit var tracker: UserLocationTracker
    private val permissions = AppPermissionUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_places)
        // The number given to each ShowPlacesClickListener ties it to its button: 0 for back, 1
        // for delete, 2 for my location.
        findViewById<View>(R.id.showPlacesBack).setOnClickListener(ShowPlacesClickListener(0, this))
        findViewById<View>(R.id.showPlacesDelete).setOnClickListener(ShowPlacesClickListener(1, this))
        findViewById<View>(R.id.showPlacesMyLocation).setOnClickListener(ShowPlacesClickListener(2, this))
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        tracker = UserLocationTracker(this)
        tracker.listener = ShowPlacesLocationCallback(this)
        // requestPermissions returns without asking while activity is null, so this has to be set
        // before the request at the end of onCreate.
        permissions.activity = this
        permissions.callback = object : PermissionCallback {
            override fun onPermissionGranted() {
                AppHelper.showLoading(this@ShowPlacesActivity)
                tracker.checkSettingsAndStart()
            }

            // A plain denial and a block both finish the activity; neither path asks again.
            override fun onPermissionDenied(permissions: Array<out String>) = finish()

            override fun onPermissionBlocked(permissions: Array<out String>) = finish()
        }
        // If the permission is already held, the grant callback runs right away, showing the
        // loading dialog and starting the tracker.
        permissions.requestPermissions(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION))
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        showPlaces()
        // Centres at zoom 15 on the first stored reminder only; if the list is empty or that
        // reminder has no latLng, the camera is not moved, even when later reminders have places.
        reminderStore().loadReminders().firstOrNull()?.latLng?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
        }
    }

    fun showPlaces() {
        val map = googleMap ?: return
        // Clearing first removes the old markers and circles, so a reminder removed from the store
        // also disappears from the map.
        map.clear()
        reminderStore().loadReminders().forEach { AppHelper.addReminderMarker(this, map, it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The bare name here is the parameter, so this.permissions is needed to reach the helper.
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tracker gets the request and result codes of every activity result; the data intent
        // is not passed on.
        tracker.onActivityResult(requestCode, resultCode)
    }

    companion object {
        /**
         * The delete sheet lists the saved places; a tapped one is removed with its geofence, and
         * a home, work or quarantine place also drops the flag that offers it on the reminder map.
         */
        @JvmStatic
        fun openDeleteDialog(activity: ShowPlacesActivity) {
            val store = activity.reminderStore()
            val sheet = DeleteLocation()
            sheet.locations = store.loadReminders()
            // Runs for the reminder picked in the sheet; removeReminder takes a success block and
            // a failure block, and only the success block touches the flags or the screen.
            sheet.delete = { reminder ->
                store.removeReminder(reminder, {
                    val prefs = PrefsManager.getInstance()
                    // Matched on the exact message text: a reminder titled "Home Location" sets
                    // the home flag to false, while any other message leaves all three flags as
                    // they are.
                    when (reminder.message) {
                        "Home Location" -> prefs.saveValue(prefs.homeLocationKey, false)
                        "Work Location" -> prefs.saveValue(prefs.workLocationKey, false)
                        "Quarantine" -> prefs.saveValue(prefs.quarantineKey, false)
                    }
                    // The sheet closes only after a successful removal; on failure it stays open
                    // and a toast shows the error text.
                    sheet.dismiss()
                    activity.showPlaces()
                }, { AppHelper.showToast(activity, it) })
            }
            // The class name serves as the fragment tag.
            sheet.show(activity.supportFragmentManager, DeleteLocation::class.java.name)
        }

        @JvmStatic
        fun getCurrentActivity(activity: ShowPlacesActivity): Context = activity

        /**
         * Hides AppHelper's single shared progress dialog, the one the permission grant opened.
         */
        @JvmStatic
        fun closeLoadingDialog(activity: ShowPlacesActivity) = AppHelper.hideLoading()
    }
}
