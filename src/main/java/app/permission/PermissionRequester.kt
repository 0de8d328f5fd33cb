/*
 * Wraps runtime permission requests for a fragment and turns the system's answers into calls on a
 * PermissionListener. A request method checks the current grant state and either asks the system
 * through the fragment or reports a grant at once. The host later forwards the fragment's result
 * callback to onRequestPermissionsResult or handlePermissionResult, which map each grant result
 * back to the listener under the same request code.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionRequester {

    /**
     * The request code is handed back to the listener with every result, so it is how a listener
     * tells location results from contacts results.
     */
    private const val READ_CONTACTS_REQUEST_CODE = 50_000
    private const val LOCATION_REQUEST_CODE = 50_003

    interface PermissionListener {
        fun onPermissionGranted(requestCode: Int)
        fun onPermissionDenied(requestCode: Int)
    }

    fun requestLocationPermission(
        fragment: Fragment,
        listener: PermissionListener,
    ) = requestPermission(
        fragment = fragment,
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
        requestCode = LOCATION_REQUEST_CODE,
        listener = listener
    )

    fun requestContactsPermission(
        fragment: Fragment,
        listener: PermissionListener,
    ) = requestPermission(
        fragment = fragment,
        permission = Manifest.permission.READ_CONTACTS,
        requestCode = READ_CONTACTS_REQUEST_CODE,
        listener = listener
    )

    private fun requestPermission(
        fragment: Fragment,
        permission: String,
        requestCode: Int,
        listener: PermissionListener,
    ) {
        // When the fragment is not attached to an activity, nothing is requested and the listener
        // is never called.
        fragment.activity?.let { activity ->
            // if android version below 23 don't need to request permission.
            // just return permission granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                when {
                    // Only a denied permission triggers the system dialog, and its answer arrives
                    // later through the fragment's result callback, not here.
                    ContextCompat
                        .checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED -> {
                        fragment.requestPermissions(arrayOf(permission), requestCode)
                    }
                    else -> listener.onPermissionGranted(requestCode)
                }
            } else {
                listener.onPermissionGranted(requestCode)
            }
        }
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        shouldShowRequestRationale: Boolean,
        listener: PermissionListener?,
    ) {
        // Each permission in the result is handled on its own, so a result for several permissions
        // can call the listener several times with the same request code; grantResults is read at
        // the same index and must be at least as long as permissions.
        permissions.forEachIndexed { index, permission ->
            when (grantResults[index]) {
                PackageManager.PERMISSION_DENIED -> {
                    // With rationale handling on, a denial for which the system offers no
                    // rationale (as after a permanent refusal) sends the user to the settings
                    // screen, and the listener is not told of the denial in this branch.
                    if (shouldShowRequestRationale) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                            openAppSettings(activity)
                        }
                    } else {
                        listener?.onPermissionDenied(requestCode)
                    }
                }
                PackageManager.PERMISSION_GRANTED -> {
                    listener?.onPermissionGranted(requestCode)
                }
            }
        }
    }

    fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        listener: PermissionListener?,
    ) {
        // Maps each entry straight to the listener, with no rationale check and no settings
        // redirect.
        permissions.indices.forEach { index ->
            when (grantResults[index]) {
                PackageManager.PERMISSION_DENIED -> listener?.onPermissionDenied(requestCode)
                PackageManager.PERMISSION_GRANTED -> listener?.onPermissionGranted(requestCode)
            }
        }
    }

    private fun openAppSettings(activity: Activity) {
        // Tries the app details screen for the fixed package first and falls back to the general
        // application list when no activity can handle it.
        try {
            activity.startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:com.eldarel.tsumoro")
                )
            )
        } catch (exception: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            )
        }
    }
}
