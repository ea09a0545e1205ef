/*
 * Gets a single high-accuracy location fix from the fused provider and hands it to a
 * LocationListener. checkSettingsAndStart checks the location settings first. On success it arms a
 * 15-second timeout and requests updates, and the first result cancels both. If the settings need
 * changing, it opens the system resolution dialog, whose result must be forwarded to
 * onActivityResult. Nothing is delivered to the listener once the activity is finishing.
 */
package garteto

import android.Manifest
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient

class UserLocationTracker(var activity: Activity) {

    /**
     * Built with no looper argument, so the timeout runs on the looper of the thread that creates
     * the tracker.
     */
    private val handler = Handler()

    private var locationProvider: FusedLocationProviderClient? = null

    private var settingsClient: SettingsClient? = null

    private var locationRequest: LocationRequest? = null

    private var settingsRequest: LocationSettingsRequest? = null

    private val updateInterval = 10000L

    private val fastestInterval = 5000L

    /**
     * Request code for the resolution dialog; onActivityResult ignores any other code.
     */
    private val requestCode = 420

    private var locationCallback: LocationCallback? = null

    var listener: LocationListener? = null

    /**
     * Set from outside. When true, a cancelled resolution dialog starts the settings check again
     * instead of reporting onCancelled.
     */
    var userDeclined = false

    /**
     * Counts DEVELOPER_ERROR settings failures and is never reset here.
     */
    var retryCount = 0

    private val timeoutTask = object : Runnable {
        override fun run() {
            onTimeout()
        }
    }

    init {
        initRequests()
    }

    /**
     * Also runs again after a DEVELOPER_ERROR, replacing the clients, the callback and both
     * requests with new ones.
     */
    private fun initRequests() {
        locationProvider = LocationServices.getFusedLocationProviderClient(activity)
        settingsClient = LocationServices.getSettingsClient(activity)

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                onResultReceived()
                handler.removeCallbacks(timeoutTask)
                val location = locationResult.lastLocation
                if (!activity.isFinishing) {
                    listener?.onLocation(location)
                }
                // Updates are removed after the first result, so each successful start delivers
                // one location.
                locationProvider?.removeLocationUpdates(locationCallback)
            }
        }

        locationRequest = LocationRequest().apply {
            interval = updateInterval
            fastestInterval = this@UserLocationTracker.fastestInterval
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest!!)
            .setAlwaysShow(false)
            .build()
    }

    private fun onResultReceived() {
    }

    /**
     * Throws RuntimeException unless ACCESS_FINE_LOCATION is granted, so call it only after the
     * permission is given. It does nothing when no listener is set.
     */
    fun checkSettingsAndStart() {
        val permissionStatus =
            PermissionUtils.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            throw RuntimeException("check permissions")
        }

        if (listener == null || locationProvider == null || settingsClient == null) return

        settingsClient!!.checkLocationSettings(settingsRequest)
            .addOnSuccessListener(activity) {
                onSettingsSatisfied()
                handler.removeCallbacks(timeoutTask)
                // Any earlier timeout is removed first so only one is pending; if no fix arrives
                // within 15 seconds the updates stop and the listener gets onLocationFailed.
                handler.postDelayed(timeoutTask, 15000)
                locationProvider!!.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.myLooper()
                )
            }.addOnFailureListener(activity) { exception ->
                val statusCode = (exception as ApiException).statusCode
                when (statusCode) {
                    // Opens the system dialog to change settings; its answer arrives in
                    // onActivityResult with requestCode 420. If the dialog can't be sent, the
                    // failure is reported below.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        try {
                            val rae = exception as ResolvableApiException
                            rae.startResolutionForResult(activity, requestCode)
                            return@addOnFailureListener
                        } catch (sie: IntentSender.SendIntentException) {
                        }
                    }
                    // Trace: the first error makes retryCount 1, rebuilds the requests and returns
                    // without telling the listener. The second makes it 2 and reports
                    // onLocationFailed. A third or later one rebuilds again.
                    CommonStatusCodes.DEVELOPER_ERROR -> {
                        retryCount += 1
                        if (retryCount == 2) {
                            // second failure: give up and report it below
                        } else {
                            initRequests()
                            return@addOnFailureListener
                        }
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        // reported as a failure below
                    }
                    else -> {
                        return@addOnFailureListener
                    }
                }

                if (!activity.isFinishing) {
                    listener?.onLocationFailed()
                }
            }
    }

    /**
     * On RESULT_OK the whole settings check runs again and, if it passes, starts the request.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            this.requestCode -> when (resultCode) {
                Activity.RESULT_OK -> {
                    checkSettingsAndStart()
                }
                Activity.RESULT_CANCELED -> {
                    if (!userDeclined) {
                        if (!activity.isFinishing) {
                            listener?.onCancelled()
                        }
                    } else {
                        checkSettingsAndStart()
                    }
                }
            }
        }
    }

    /**
     * Runs 15 s after a request starts with no fix; it stops updates and reports failure.
     */
    private fun onTimeout() {
        locationProvider?.removeLocationUpdates(locationCallback)
        if (!activity.isFinishing) {
            listener?.onLocationFailed()
        }
    }

    private fun onSettingsSatisfied() {
    }

    /**
     * Implemented by the caller. Each method is called only while the activity isn't finishing.
     */
    interface LocationListener {
        fun onLocation(location: Location?)
        fun onCancelled()
        fun onLocationFailed()
    }
}
