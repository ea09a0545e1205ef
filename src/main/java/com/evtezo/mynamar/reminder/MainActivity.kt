/*
 * Shows stored reminders as markers on a Google map and lets the user add or delete them. onCreate
 * requests location permission, asks for the map asynchronously and wires the buttons.
 * refreshMapView runs from onCreate, onMapReady and the permission callbacks, but acts only once
 * the map exists and fine location is granted. refreshLocations redraws markers from reminderStore
 * and sets the add card and its label from PrefsManager flags; it runs again after each add and
 * each delete. A delete goes from openDeleteLocationDialog to confirmRemoval, then deleteReminder,
 * then refreshLocations.
 */
package com.evtezo.mynamar.reminder

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.evtezo.mynamar.DashboardActivity
import com.evtezo.mynamar.R
import com.evtezo.mynamar.view.apppopup.PopUpDialogFragment
import com.evtezo.mynamar.view.customview.CustomTextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import java.util.ArrayList
import java.util.HashMap

import garteto.AppHelper
import garteto.AppPermissionUtils
import garteto.PermissionCallback
import garteto.PopUpModel
import garteto.PrefsManager
import garteto.Reminder
import garteto.UserLocationTracker

class MainActivity : BaseActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Null until onMapReady, so the methods here use safe calls or return early while it is unset.
     */
    private var map: GoogleMap? = null;
    private lateinit var permissions: AppPermissionUtils;
    /**
     * Kept so onActivityResult can pass code 420 results back to the tracker that started the
     * settings check.
     */
    private var locationFinder: UserLocationTracker? = null;
    /**
     * Written only by the tracker listener; every camera move that reads it is skipped while it is
     * null.
     */
    private var lastLocation: Location? = null;
    /**
     * Created lazily by findViewCached on first use.
     */
    private var viewCache: HashMap<Int, View?>? = null;
    /**
     * Calls made before onMapReady or before fine location is granted do nothing. Each call that
     * passes the guard re-applies the launch Intent extras below.
     */
    fun refreshMapView() {
        if (map != null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map?.isMyLocationEnabled = true;
            (findViewCached(R.id.currentLocation) as FloatingActionButton).visibility = View.VISIBLE;
            lastLocation?.let {
                map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 15f));
            }
            (findViewCached(R.id.currentLocation) as FloatingActionButton).setOnClickListener {
                lastLocation?.let {
                    map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 15f));
                }
            }
            refreshLocations();
            // An EXTRA_LAT_LNG extra must hold a LatLng for the cast. The instant moveCamera comes
            // after the animateCamera call above.
            this.getIntent().apply {
                if (this.extras != null && this.extras!!.containsKey("EXTRA_LAT_LNG")) {
                    val latLng = intent.extras?.get("EXTRA_LAT_LNG");

                    map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng as LatLng, 15f))

                }
                // The popup needs fromNotification present and true. For type 1 it shows two items
                // in a horizontal list. Any other type, including a missing key (Bundle.getInt
                // gives 0), shows the single mask item in a vertical list.
                if (this.extras != null && this.extras!!.containsKey("fromNotification") && this.extras!!.getBoolean("fromNotification")) {
                    val summaryDialogFragment = PopUpDialogFragment()
                    var titleStringResID: Int
                    var doneBtnStringResID: Int
                    var isVerticalRecyclerView: Boolean
                    var popUpItems = ArrayList<PopUpModel>()
                    if (this.extras!!.getInt("type") == 1) {
                        popUpItems.add(
                            PopUpModel(
                                R.drawable.alert,
                                getString(R.string.please_stan_use)
                            )
                        )
                        popUpItems.add(
                            PopUpModel(
                                R.drawable.ic_assessment_black_24dp,
                                getString(R.string.please_stan_use_dont)
                            )
                        )
                        titleStringResID = R.string.alertstr
                        isVerticalRecyclerView = false
                    } else {
                        popUpItems.add(
                            PopUpModel(
                                R.drawable.alert,
                                getString(R.string.please_wear_mask)
                            )
                        )
                        titleStringResID = R.string.going_out
                        isVerticalRecyclerView = true
                    }

                    // Both branches use the same OK and cancel strings; only the items, title and
                    // list direction differ.
                    doneBtnStringResID = R.string.ok;

                    // The last argument sets the list direction chosen above; the header icon is
                    // the same for both types.
                    summaryDialogFragment.setContent(
                        popUpItems,
                        R.drawable.ic_exclamation_mark,
                        titleStringResID,
                        doneBtnStringResID,
                        R.string.cancel,
                        false,
                        false,
                        isVerticalRecyclerView
                    )
                    summaryDialogFragment.show(supportFragmentManager, "ContinueDialog")
                }
            }
        }

    }


    /**
     * Each of the three options is shown only if its PrefsManager flag is true; a missing key
     * reads as false, so that option is hidden. A tap dismisses the dialog and finds the first
     * reminder whose message equals the fixed text. It then asks for confirmation; if no reminder
     * matches, nothing happens.
     */
    private fun openDeleteLocationDialog() {
        var tempStore = java.util.ArrayList<Reminder>()
        val reminders = reminderStore().loadReminders()
        for (each in reminders) {
            if (each.message != "Home Location") {
                tempStore.add(each)
            }
        }
        // The background and no-title feature are set before setContentView and show. The
        // visibility checks below run after show.
        val dialog = Dialog(this, R.style.WideDialogLocation)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_rounded_corner);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_delete_location)
        dialog.setCancelable(true)

        dialog.show()
        // The cast expects the stored value to be a Boolean.
        if ((PrefsManager.getInstance().get(PrefsManager.getInstance().homeLocationKey, false) as Boolean)) {
            (dialog.findViewById<CustomTextView>(R.id.dialogDeleteHome)).visibility = View.VISIBLE
        } else {
            (dialog.findViewById<CustomTextView>(R.id.dialogDeleteHome)).visibility = View.GONE
        }
        if ((PrefsManager.getInstance().get(PrefsManager.getInstance().workLocationKey, false) as Boolean)) {
            (dialog.findViewById<CustomTextView>(R.id.dialogDeleteWork)).visibility = View.VISIBLE
        } else {
            (dialog.findViewById<CustomTextView>(R.id.dialogDeleteWork)).visibility = View.GONE
        }
        if ((PrefsManager.getInstance().get(PrefsManager.getInstance().quarantineKey, false) as Boolean)) {
            (dialog.findViewById<CustomTextView>(R.id.dialogQuan)).visibility = View.VISIBLE
        } else {
            (dialog.findViewById<CustomTextView>(R.id.dialogQuan)).visibility = View.GONE
        }
        (dialog.findViewById<CustomTextView>(R.id.dialogQuan)).setOnClickListener {
            dialog.dismiss()
            var reminderQuan: Reminder? = null
            // The store is reloaded at click time, so the match reflects any change made while the
            // dialog was open.
            val reminders = reminderStore().loadReminders()
            for (each in reminders) {
                if (each.message == "Quarantine") {
                    reminderQuan = each
                    break
                }
            }
            reminderQuan?.let {
                confirmRemoval(it)
            }

        }
        (dialog.findViewById<CustomTextView>(R.id.dialogDeleteWork)).setOnClickListener {
            dialog.dismiss()
            PrefsManager.getInstance().get(
                PrefsManager.getInstance().workLocationKey,
                false
            )
            var reminderWork: Reminder? = null
            val reminders = reminderStore().loadReminders()
            for (each in reminders) {
                if (each.message == "Work Location") {
                    reminderWork = each
                    break
                }
            }
            reminderWork?.let {
                confirmRemoval(it)
            }

        }
        (dialog.findViewById<CustomTextView>(R.id.dialogDeleteHome)).setOnClickListener {
            dialog.dismiss()
            var reminderHome: Reminder? = null
            val reminders = reminderStore().loadReminders()
            for (each in reminders) {
                if (each.message == "Home Location") {
                    reminderHome = each
                    break
                }
            }
            reminderHome?.let {
                confirmRemoval(it)
            }

        }

    }


    /**
     * On success the markers are redrawn, which can also close this screen if no reminders remain.
     * On failure a Snackbar shows the add-intent error string on the main layout.
     */
    private fun deleteReminder(reminder: Reminder) {
        reminderStore().removeReminder(
            reminder,
            {
                refreshLocations()
            },
            {
                Snackbar.make(findViewCached(R.id.main) as RelativeLayout, R.string.new_reminder_add_intent_error, Snackbar.LENGTH_SHORT).show();
            }
        );
    }


    /**
     * Returns before touching any view when the map is not ready. clear() removes every marker
     * first, so re-adding all reminders leaves no duplicates.
     */
    fun refreshLocations() {
        map?.let {
            it.clear();
        } ?: return;
        reminderStore().loadReminders().forEach {
            println("Hi-->" + it.message);
            println(it.radius);
            println(it.id);
            println(it.latLng);
            // map was checked as non-null at the top of this method.
            AppHelper.addReminderMarker(this, map!!, it);
        }
        // The label depends only on the work flag. If it is true the label reads
        // add_home_location; otherwise it reads add_work_location, which the check further down
        // may replace.
        if ((PrefsManager.getInstance().get(
                PrefsManager.getInstance().workLocationKey,
                false
            ) as Boolean)
        ) {
            (findViewCached(R.id.current_location_cb) as CustomTextView).text =
                getString(R.string.add_home_location);
        } else {
            (findViewCached(R.id.current_location_cb) as CustomTextView).text =
                getString(R.string.add_work_location);
        }
        // The add card is hidden only when both the work and home flags are true. In every other
        // case it is shown, though the locationType check below can still hide it.
        if ((PrefsManager.getInstance().get(
                PrefsManager.getInstance().workLocationKey,
                false
            ) as Boolean)
        ) {
            if ((PrefsManager.getInstance().get(
                    PrefsManager.getInstance().homeLocationKey,
                    false
                ) as Boolean)
            ) {
                (findViewCached(R.id.locationAdd) as CardView).visibility = View.GONE
            } else {
                (findViewCached(R.id.locationAdd) as CardView).visibility = View.VISIBLE

            }
        } else {
            (findViewCached(R.id.locationAdd) as CardView).visibility = View.VISIBLE
        }
        // A locationType of "11", which is also the value used when the key is unset, hides the
        // card whatever the flags say.
        if ((PrefsManager.getInstance().get(
                PrefsManager.getInstance().locationType,
                "11"
            )) as String == "11"
        ) {
            (findViewCached(R.id.locationAdd) as CardView).visibility = View.GONE
        }
        // With both flags false, the label chosen above (add_work_location) is replaced by
        // add_home_location. Three cases: work false, home true keeps add_work_location; work true
        // gives add_home_location; both false ends as add_home_location.
        if (!(PrefsManager.getInstance().get(
                PrefsManager.getInstance().workLocationKey,
                false
            ) as Boolean
                    )
            && !(PrefsManager.getInstance().get(
                PrefsManager.getInstance().homeLocationKey,
                false
            ) as Boolean
                    )
        ) {
            (findViewCached(R.id.current_location_cb) as CustomTextView).setText(getString(R.string.add_home_location));
        }

        // With no reminders left, the screen hands over to DashboardActivity and closes. The
        // Intent below with NO_HISTORY and CLEAR_TOP is built but never started; startActivity is
        // given a fresh Intent that has no flags.
        if (reminderStore().loadReminders().size == 0) {
            Intent(
                this@MainActivity,
                DashboardActivity::class.java
            ).setFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            startActivity(Intent(this@MainActivity, DashboardActivity::class.java))
            finish();

        }

    }

    /**
     * Shows a loading indicator, then builds a new tracker and stores it in locationFinder. Each
     * call replaces the previous reference. Every listener path hides the indicator.
     */
    fun startLocationUpdates() {
        AppHelper.showLoading(this);
        val tracker = UserLocationTracker(this)
        tracker.listener = object : UserLocationTracker.LocationListener {
            // A null location is stored as-is and the camera does not move.
            override fun onLocation(location: Location?) {
                AppHelper.hideLoading();
                lastLocation = location
                if (lastLocation != null)
                    map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location!!.latitude, location.longitude), 15f))
            }

            // Cancelling the location settings check closes the screen.
            override fun onCancelled() {
                AppHelper.hideLoading();
                finish();
            }

            // If no location can be found, the user sees a toast and the screen closes.
            override fun onLocationFailed() {
                AppHelper.hideLoading();
                AppHelper.showToast(
                    this@MainActivity,
                    getString(R.string.could_not_fetch)
                );
                finish();
            }
        }
        tracker.checkSettingsAndStart()
        locationFinder = tracker
    }

    /**
     * Only code 330 with RESULT_OK is handled here. A cancelled add falls through both branches
     * and is ignored.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 330 && resultCode == Activity.RESULT_OK) {
            refreshLocations();
            // This takes the last reminder in the store as the one just added. If the store is
            // empty, the camera stays where it is.
            val reminder = reminderStore().loadReminders().lastOrNull()
            // Moves the camera at zoom 15 without animation, to the same zoom used elsewhere in
            // this class.
            reminder?.latLng?.let { map?.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f)) }
            // Confirms the add on the root RelativeLayout.
            Snackbar.make(
                findViewCached(R.id.main) as RelativeLayout,
                R.string.reminder_added_success,
                Snackbar.LENGTH_LONG
            ).show()
        } else if (requestCode == 420)
            // Code 420 goes to the tracker, with or without an Intent.
            locationFinder?.onActivityResult(requestCode, resultCode)
    }

    /**
     * setContentView has to run before any findViewCached call, or the lookups return null.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_r);
        (findViewCached(R.id.locationAdd) as CardView).setOnClickListener {
            // The add card opens NewReminderActivity with no position. The FAB below passes the
            // current camera target and zoom instead.
            startActivityForResult(
                Intent(this, NewReminderActivity::class.java),
                330
            )
        };

        (this.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(
            this
        );

        // showRationale is false, so no explanation is set to appear before the system prompt.
        permissions = AppPermissionUtils().apply {
            this.activity = this@MainActivity;
            this.showRationale = false;
            this.callback = object : PermissionCallback {
                override fun onPermissionGranted() {
                    refreshMapView();
                    startLocationUpdates();
                }

                override fun onPermissionDenied(permissions: Array<out String>) = finish()

                override fun onPermissionBlocked(permissions: Array<out String>) = finish();

            }
        };
        // Only the fine permission is requested through AppPermissionUtils. Its callback redraws
        // the map and starts the tracker, and a denial of any kind finishes the activity.
        permissions.requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        );
        (findViewCached(R.id.newReminder) as FloatingActionButton).setOnClickListener {
            // Does nothing until the map is ready, since the camera position comes from it.
            map?.let {
                val target = it.cameraPosition.target;
                val intent = NewReminderActivity.newIntent(this, target, it.cameraPosition.zoom)
                startActivityForResult(intent, 330)
            }
        };

        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager


        // The direct request is made only when neither fine nor coarse location is granted; its
        // result comes back as code 329.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        )
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 329
            )
        // Does nothing unless the map is already set and fine location is granted; onMapReady
        // makes the same call once the map arrives.
        refreshMapView();

        (findViewCached(R.id.deleteLocaion) as FloatingActionButton).setOnClickListener {
            openDeleteLocationDialog()
        };
    }

    /**
     * Stores the map, then refreshMapView draws markers and applies the Intent extras if
     * permission is already in place.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap;
        map?.let {
            // Both buttons are switched off on the map's settings object before the marker
            // listener is registered.
            it.uiSettings.isMyLocationButtonEnabled = false;
            it.uiSettings.isMapToolbarEnabled = false;
            // registers this activity as the marker click listener
            it.setOnMarkerClickListener(this);
        };
        refreshMapView();
    }


    /**
     * The message is the removal text, then " for ", then the reminder's message, for example "…
     * for Work Location". Positive deletes the reminder and dismisses; negative only dismisses.
     */
    private fun confirmRemoval(reminder: Reminder) {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setMessage(getString(R.string.reminder_removal_alert) + " for " + reminder.message)
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.reminder_removal_alert_positive)
        ) { dialog, _ ->
            deleteReminder(reminder)
            dialog.dismiss()
        }

        alertDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.reminder_removal_alert_negative)
        ) { dialog, _ -> dialog.dismiss() }

        alertDialog.show();
    }

    /**
     * Returning true consumes the click, so the map's default marker behaviour (info window and
     * camera centring) does not run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true;
    }

    /**
     * Views are stored by id after the first lookup. A null result is stored too, but the null
     * check sends the next call to findViewById again. For example, an id looked up before
     * setContentView can still be found later.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache?.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache?.put(id, view);
        }
        return view;
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        requestedPermissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Code 329 matches the combined fine/coarse request made in onCreate, and it only redraws
        // the map. Every other code goes to AppPermissionUtils, which redraws the map and starts
        // location updates, or finishes the activity.
        if (requestCode == 329) refreshMapView()
        else permissions.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults)
    }
}
