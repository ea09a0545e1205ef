/*
 * Learns the user's home or work place from repeated location fixes and schedules the next check.
 * startLocationUpdates asks the fused location client for high-accuracy fixes, and
 * LocationUpdateCallback hands the first fix to handleLocation. handleLocation reverse-geocodes
 * the fix to an address line and compares it with the candidate address stored in PrefsManager for
 * the current mode (isHome). It either counts a repeat sighting, replaces the candidate, or saves
 * a 200 m reminder. Except when a reminder is saved, every outcome ends by scheduling the morning
 * alarm (work mode) or the night alarm (home mode).
 */
package garteto

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.evtezo.mynamar.data.SApplication
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.Locale
import java.util.UUID

class LocationLearner {

    /**
     * Fixes are requested every 10 s and accepted no faster than every 5 s. The callback removes
     * updates after its first result, so each start yields one fix in practice.
     */
    val updateInterval: Long = 10 * 1000                // 10 seconds
    val fastestInterval: Long = 5 * 1000                // 5 seconds
    var fusedClient: FusedLocationProviderClient?
    var locationCallback: LocationCallback
    var locationRequest: LocationRequest?
    var isHome = false
    init {
        fusedClient = LocationServices.getFusedLocationProviderClient(SApplication.getAppContext())
        locationCallback = LocationUpdateCallback(this)
        locationRequest = LocationRequest.create().apply {
            setInterval(updateInterval)
            setFastestInterval(this@LocationLearner.fastestInterval)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
        LocationSettingsRequest.Builder().apply {
            addLocationRequest(locationRequest!!)
        }.build()
    }

    /**
     * The caller must already hold location permission. Results go to locationCallback on the
     * looper of the thread that calls this.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        fusedClient?.requestLocationUpdates(
            locationRequest!!,
            locationCallback, Looper.myLooper()
        )
    }

    /**
     * Candidate-counting example: the first fix at address A stores A with count 1, and a second
     * fix at A raises the count to 2. A third fix at A finds the count at 2, saves the reminder
     * and returns. A different address B at any point replaces A and resets the count to 1.
     */
    fun handleLocation(location: Location) {
        val geocoder = Geocoder(SApplication.getAppContext(), Locale("en"))
        val addressList: MutableList<Address>?
        try {
            addressList = geocoder.getFromLocation(
                location.latitude,
                location.longitude, 1
            )
        } catch (e: IOException) {
            e.printStackTrace()
            if (isHome)
                SyncScheduler.shared.scheduleNightAlarm(SApplication.getAppContext(), true)
            else
                SyncScheduler.shared.scheduleMorningAlarm(SApplication.getAppContext(), true)
            return
        }
        if (addressList != null && addressList.size > 0) {

            // An address without a first line cannot be compared, so it is treated like a
            // geocoding failure.
            if (addressList[0].getAddressLine(0) == null) {
                if (isHome)
                    SyncScheduler.shared.scheduleNightAlarm(SApplication.getAppContext(), true)
                else
                    SyncScheduler.shared.scheduleMorningAlarm(SApplication.getAppContext(), true)
                return
            }
            if (!isHome) {
                if (AppHelper.asString(PrefsManager.getInstance().getValue("WORK_LOCATION_LAT_LONG", ""))
                        .equals(addressList[0].getAddressLine(0), ignoreCase = true)
                ) {
                    // the same address seen a third time becomes the work location
                    if (PrefsManager.getInstance().getValue("WORK_LOCATION_LAT_LONG_COUNT", 0) == 2
                    ) {
                        // This path returns without scheduling any alarm.
                        saveNewLocation(
                            Reminder(
                                UUID.randomUUID().toString(),
                                LatLng(
                                    location.latitude, location.longitude
                                ), 200.0, "Work Location"
                            )
                        )
                        return
                    }
                    val workLocationLatLongCount =
                        (PrefsManager.getInstance().getValue("WORK_LOCATION_LAT_LONG_COUNT", 0) as Number).toInt() + 1
                    PrefsManager.getInstance().saveValue("WORK_LOCATION_LAT_LONG_COUNT", workLocationLatLongCount)
                } else {
                    PrefsManager.getInstance().saveValue("WORK_LOCATION_LAT_LONG", addressList[0].getAddressLine(0))
                    PrefsManager.getInstance().saveValue("WORK_LOCATION_LAT_LONG_COUNT", 1)
                }

                // Work mode always schedules the morning alarm here, whether the count was raised
                // or the candidate was replaced.
                SyncScheduler.shared.scheduleMorningAlarm(SApplication.getAppContext(), true)
                return
            } else {
                if (AppHelper.asString(
                        PrefsManager.getInstance().getValue(
                            "HOME_LOCATION_LAT_LONG",
                            ""
                        )
                    ).equals(addressList[0].getAddressLine(0), ignoreCase = true)
                ) {
                    // the same address seen a third time becomes the home location
                    if (PrefsManager.getInstance().getValue("HOME_LOCATION_LAT_LONG_COUNT", 0) == 2) {
                        saveNewLocation(Reminder(UUID.randomUUID().toString(), LatLng(location.latitude, location.longitude), 200.0, "Home Location"))
                        return
                    }
                    val count =
                        (PrefsManager.getInstance().getValue("HOME_LOCATION_LAT_LONG_COUNT", 0) as Number).toInt() + 1
                    PrefsManager.getInstance().saveValue("HOME_LOCATION_LAT_LONG_COUNT", count)
                } else {
                    // In home mode, both this branch and the count branch fall through to the
                    // night alarm at the end.
                    PrefsManager.getInstance().saveValue("HOME_LOCATION_LAT_LONG", addressList[0].getAddressLine(0))
                    PrefsManager.getInstance().saveValue("HOME_LOCATION_LAT_LONG_COUNT", 1)
                }
            }
        } else {
            // When there is no address: work mode schedules the morning alarm, and home mode falls
            // through to the night alarm.
            if (!isHome) {
                SyncScheduler.shared.scheduleMorningAlarm(SApplication.getAppContext(), true)
                return
            }
        }
        SyncScheduler.shared.scheduleNightAlarm(SApplication.getAppContext(), true)
    }
    /**
     * The reminder must not be null, or the !! throws. Once the repository reports success, the
     * work or home flag is set to true, based on isHome at callback time. Errors are ignored.
     */
    fun saveNewLocation(reminder: Reminder?) {
        val instance = SApplication.getInstance()
        val prefsManager = instance.reminderRepository
        prefsManager.addReminder(reminder!!, {
            PrefsManager.getInstance().saveValue(
                if (!isHome) PrefsManager.getInstance().workLocationKey else PrefsManager.getInstance().homeLocationKey,
                true
            )
        }, NoOpStringCallback)
    }


    /**
     * Returns false without fine-location permission, or if the provider query throws. Otherwise
     * it reports whether the GPS provider is enabled.
     */
    fun isGpsEnabled(): Boolean {
        return if (PermissionUtils.checkSelfPermission(
                SApplication.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val locationManager =
                SApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            try {
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else false
    }
}
