/*
 * The activity and callback are set first. requestPermissions then asks only for permissions not
 * yet granted, and calls onPermissionGranted at once when none are missing. Results come back
 * through onRequestPermissionsResult under REQUEST_CODE and are sorted into grant, denial or
 * block.
 */
package garteto

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions for an activity, which hands its permission results on here. The
 * callback hears of a grant, a denial, or a block (denied with "don't ask again").
 */
class AppPermissionUtils {
    var activity: Activity? = null
    /**
     * False by default, so the system prompt is shown without an explanation dialog.
     */
    var showRationale = false
    var callback: PermissionCallback? = null

    fun requestPermissions(permissions: Array<String>) {
        val activity = activity ?: return
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        if (missing.isEmpty()) {
            callback?.onPermissionGranted()
        } else if (showRationale && missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            PermissionUtils.utils.createDialog(missing.joinToString(), activity, object : PermissionCallback {
                override fun onRequest() = ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE)
            }).show()
        } else {
            ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val activity = activity ?: return
        // Results for other request codes, or an empty result, are ignored and no callback fires.
        if (requestCode != REQUEST_CODE || permissions.isEmpty()) return
        // A permission with no matching grant result counts as denied.
        val denied = permissions.filterIndexed { i, _ ->
            grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        when {
            denied.isEmpty() -> callback?.onPermissionGranted()
            // If any denied permission can still show a rationale, the result is a denial;
            // otherwise all denied ones are reported as blocked.
            denied.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                callback?.onPermissionDenied(denied)
            else -> callback?.onPermissionBlocked(denied)
        }
    }

    companion object {
        const val REQUEST_CODE = 328
    }
}
