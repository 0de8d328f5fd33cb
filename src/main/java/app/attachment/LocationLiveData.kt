/*
 * Turns device location into observable state that is active only while observed. Becoming active
 * checks fine-location permission: without it the state is PermissionDenied and nothing is
 * subscribed; with it, fused location updates are requested using the repository's client and
 * request. Each callback then becomes a LocationState value. Becoming inactive removes that same
 * callback instance, so each subscribe is paired with an unsubscribe.
 */
package app.attachment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.attachment.LocationRepo.LocationState
import app.attachment.LocationRepo.LocationState.Empty
import app.attachment.LocationRepo.LocationState.PermissionDenied
import app.attachment.LocationRepo.LocationState.Success
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

@SuppressLint("MissingPermission")
class LocationLiveData(
    private val repo: LocationRepo
) : LiveData<LocationRepo.LocationState>() {

    private val callback = object : LocationCallback() {
        override fun onLocationAvailability(availability: LocationAvailability?) {
            super.onLocationAvailability(availability)
            // A null availability counts as unavailable and posts Empty; becoming available again
            // posts nothing until a result arrives.
            if (availability?.isLocationAvailable != true) {
                postState(Empty)
            }
        }

        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            if (locationResult != null) {
                postState(Success(locationResult.lastLocation))
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        when {
            ContextCompat.checkSelfPermission(repo.app, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED -> {
                // onActive runs on the main thread, so myLooper() delivers callbacks there, which
                // lets postState set value directly.
                repo.fusedLocationClient.requestLocationUpdates(repo.locationRequest, callback, Looper.myLooper())
            }
            else -> {
                value = PermissionDenied
            }
        }
    }

    /**
     * Needs the same callback object passed to requestLocationUpdates, which is why it is kept in
     * a field.
     */
    override fun onInactive() {
        repo.fusedLocationClient.removeLocationUpdates(callback)
    }

    private fun postState(state: LocationState) {
        value = state
    }
}
