package permission

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Device location through the fused provider: start() hands the cached last location to
 * onLocationChanged and every fix of the update stream to onLocationResult, until stop().
 * Callers ask for the location permission first (HereMapFragment starts it once granted).
 */
class LocationProvider(
    context: Context,
    private val enableHighAccuracy: Boolean,
    private val callback: Callback,
) {
    interface Callback {
        fun onLocationChanged(result: Location?)
        fun onLocationResult(result: LocationResult?)
    }

    private val client = LocationServices.getFusedLocationProviderClient(context.applicationContext)

    private val updates = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            callback.onLocationResult(result)
        }
    }

    @SuppressLint("MissingPermission")
    fun start(context: Context) {
        val request = LocationRequest()
            .setPriority(if (enableHighAccuracy) LocationRequest.PRIORITY_HIGH_ACCURACY else LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setInterval(1000)
        client.lastLocation.addOnSuccessListener { callback.onLocationChanged(it) }
        // start() may run off the main thread (HereMapFragment calls it on the IO dispatcher), so
        // the updates are delivered on the main looper.
        client.requestLocationUpdates(request, updates, Looper.getMainLooper())
    }

    fun stop() {
        client.removeLocationUpdates(updates)
    }
}
