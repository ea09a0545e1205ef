/*
 * Picks a place on a map for a reminder. onCreate initializes the Places SDK, wires the back,
 * my-location, search and save views to listener classes, loads the map asynchronously, and asks
 * for fine location through AppPermissionUtils, whose outcome goes to
 * PlacePickerPermissionCallback. The activity holds the state those helpers share (the map, the
 * last fix, the picked latLng and its addressLine), and the companion functions give them access
 * to it. onActivityResult routes by request code: 100 retries the permission, AUTOCOMPLETE_REQUEST
 * moves the camera to the searched place, and every other code goes to the location tracker.
 */
package com.evtezo.mynamar.view.placepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.widget.TextView
import com.evtezo.mynamar.R
import com.evtezo.mynamar.reminder.BaseActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import garteto.AppHelper
import garteto.AppPermissionUtils
import garteto.PlacePickerClickListener
import garteto.PlacePickerLocationCallback
import garteto.PlacePickerPermissionCallback
import garteto.PlacePickerSaveClickListener
import garteto.PrefsManager
import garteto.UserLocationTracker
import java.io.IOException
import java.util.Locale

/**
 * Sets the user's home or work place: the map starts at the user's fix, the pin marks the spot
 * under the centre, its address is shown once the camera stops, and Save stores it as a reminder.
 * The place set is named by the intent's locationKey, WORK_LOCATION or HOME_LOCATION.
 */
open class PlacePickerActivity : BaseActivity(), OnMapReadyCallback {
    /**
     * Null until onMapReady, so every use goes through a safe call.
     */
    var googleMap: GoogleMap? = null
    var lastLocation: Location? = null
    /**
     * Must be set before getLatLng reads it; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var latLng: LatLng
    /**
     * Written by reverseGeocode; null when no address was found or the lookup failed.
     */
    var addressLine: String? = null
    /**
     * Incremented on each return from the app settings screen under request code 100.
     */
    var permissionRetryCount = 0
    lateinit var locationListener: UserLocationTracker
    private val permissions = AppPermissionUtils()

    /**
     * The preference flag set once the place is saved.
     */
    open val locationKey: String
        get() = intent.getStringExtra(EXTRA_LOCATION_KEY) ?: PrefsManager.getInstance().homeLocationKey

    /**
     * The label the place is saved under, which the reminder map looks for.
     */
    open val locationType: String
        get() = if (locationKey == PrefsManager.getInstance().workLocationKey) "Work Location" else "Home Location"

    /**
     * Hands the activity to the helper classes as a Context.
     */
    val currentActivity: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_picker)
        // Places is set up here, before the search view can build an autocomplete intent.
        Places.initialize(applicationContext, getString(R.string.api_key))
        // The index passed is 0 for the back view, 1 for my location and 2 for search.
        findViewById<TextView>(R.id.plaPickerBack).setOnClickListener(PlacePickerClickListener(0, this))
        findViewById<TextView>(R.id.plaPickerMyLocation).setOnClickListener(PlacePickerClickListener(1, this))
        findViewById<TextView>(R.id.plaPickerSearch).setOnClickListener(PlacePickerClickListener(2, this))
        findViewById<TextView>(R.id.plaPickerTxtAddLocation).setOnClickListener(PlacePickerSaveClickListener(this))
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // The tracker and its callback exist before the permission request, so a result can be
        // handed to them.
        locationListener = UserLocationTracker(this)
        locationListener.listener = PlacePickerLocationCallback(this)
        // The helper needs the activity and callback set before requestPermissions runs.
        permissions.activity = this
        permissions.callback = PlacePickerPermissionCallback(this)
        requestLocationPermission()
    }

    private fun requestLocationPermission() {
        permissions.requestPermissions(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION))
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Hides the map toolbar that otherwise appears for tapped markers.
        map.uiSettings.isMapToolbarEnabled = false
    }

    fun showSearching() {
        findViewById<TextView>(R.id.plaPickerAddress).setText(R.string.searching_address)
    }

    /**
     * Looks up the first address line of the place; called off the main thread.
     */
    fun reverseGeocode(latLng: LatLng) {
        // Asks for at most one result. A null or empty list gives null, and so does an
        // IOException, such as one from a missing network or geocoder service.
        addressLine = try {
            Geocoder(this, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1)
                ?.firstOrNull()?.getAddressLine(0)
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Without an address the place is shown by its coordinates.
     */
    fun updateAddress(latitude: Double, longitude: Double, address: String?) {
        // Locale.US keeps a dot as the decimal separator: 16.8, 96.15 shows as "16.80000,
        // 96.15000".
        findViewById<TextView>(R.id.plaPickerAddress).text =
            address ?: String.format(Locale.US, "%.5f, %.5f", latitude, longitude)
    }

    fun showLoadingDialog() {
        AppHelper.showLoading(this)
    }

    open fun onReminderSaved() {
        // Only RESULT_OK is returned, with no data; subclasses that override this call super to
        // finish.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The this. prefix is needed because the parameter shadows the helper field of the same
        // name.
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // Back from the app's settings: ask again, up to the retry limit.
            permissionRetryCount++
            requestLocationPermission()
        } else if (requestCode == AUTOCOMPLETE_REQUEST) {
            // The camera moves to the place chosen in the search; its idle listener sets the pin.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A place without coordinates leaves the camera where it is; zoom 15 is street
                // level.
                Autocomplete.getPlaceFromIntent(data).latLng?.let {
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
                }
            }
        } else {
            // Any other request code, cancelled ones included, goes to the tracker with its result
            // code.
            locationListener.onActivityResult(requestCode, resultCode)
        }
    }

    companion object {
        /**
         * Read back by locationKey.
         */
        const val EXTRA_LOCATION_KEY = "locationKey"
        /**
         * Request code for the autocomplete screen, checked in onActivityResult.
         */
        const val AUTOCOMPLETE_REQUEST = 1

        /**
         * Always targets PlacePickerActivity itself, never a subclass.
         */
        fun newIntent(context: Context, locationKey: String): Intent =
            Intent(context, PlacePickerActivity::class.java).putExtra(EXTRA_LOCATION_KEY, locationKey)

        fun startPlaceAutocomplete(activity: PlacePickerActivity) {
            val fields = listOf(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME)
            // Opens the search in overlay mode with results limited to Myanmar ("MM"). Each result
            // returns an id, address, coordinates and name.
            val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .setCountry("MM")
                .build(activity)
            activity.startActivityForResult(intent, AUTOCOMPLETE_REQUEST)
        }

        fun showLoading(activity: PlacePickerActivity) = AppHelper.showLoading(activity)

        fun hideLoading(activity: PlacePickerActivity) = AppHelper.hideLoading()

        fun getCurrentActivity(activity: PlacePickerActivity): Context = activity

        /**
         * Throws if latLng was never assigned.
         */
        fun getLatLng(activity: PlacePickerActivity): LatLng = activity.latLng

        fun getLocationKey(activity: PlacePickerActivity): String = activity.locationKey
    }
}
