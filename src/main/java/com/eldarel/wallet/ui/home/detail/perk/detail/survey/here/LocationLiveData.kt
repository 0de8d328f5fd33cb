/*
 * Publishes the device position as "lat,lng;r=100" while it has an active observer. onActive
 * checks the fine location permission; with it, the cached last location and the first fresh
 * update both set the value, and the update callback unregisters itself after that first result.
 * Without it the value becomes null. onInactive removes the callback, and each return to active
 * requests again.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationLiveData(private val viewModel: HerePlaceNameActivity.ViewModel) : LiveData<String>() {
    /**
     * Built from the application context taken from the view model.
     */
    private var locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(viewModel.application)
    private val locationCallback: LocationUpdateCallback = LocationUpdateCallback()

    @SuppressLint("MissingPermission")
    override fun onActive() {
        if (ContextCompat.checkSelfPermission(
                viewModel.application,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val locationRequest =
                LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(500).setFastestInterval(0).setMaxWaitTime(0)

            // The cached fix may publish a value before a fresh one arrives; both are set, so
            // observers can see two values.
            locationClient.lastLocation.addOnSuccessListener { location ->
                handleLocation(location)
            }
            locationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.myLooper()
            )
        } else {
            // Observers get null to mean no position is available.
            value = null
        }
    }

    override fun onInactive() {
        locationClient.removeLocationUpdates(locationCallback)
    }

    private fun handleLocation(location: Location?) {
        // For example 1.5 and 103.25 give "1.5,103.25;r=100".
        location?.let {
            // Position followed by a search radius of 100
            value = "${it.latitude},${it.longitude};r=100"
        }
    }

    internal inner class LocationUpdateCallback : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)

            locationResult?.let { result ->
                val location = "${result.lastLocation.latitude},${result.lastLocation.longitude};r=100";

                value = location

                // Only one fresh fix is taken per activation; a later onActive registers the
                // callback again.
                locationClient.removeLocationUpdates(this)
            }
        }
    }
}
