/*
 * Finds the device's position, shows it as a static map image and returns it to the caller as
 * "lat,lng" when save is tapped. onCreate calls checkLocationPermission, which either asks for
 * permission (the answer arrives in onRequestPermissionsResult) or starts location updates at
 * once. The cached last location and the first fresh update both go through showMap, which stores
 * the coordinates and loads the image with Glide. The update callback removes itself after its
 * first non-null result, and onDestroy removes it again in case no fix ever came.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import app.binding.HereMapBinding
import app.analytics.showToast
import app.remoteconfig.RemoteConfig
import kotlin.LazyThreadSafetyMode

class HereMapActivity : BaseActivity() {

    companion object {
        /**
         * Ties the requestPermissions call to its branch in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_LOCATION = 1
    }

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, so it is
     * only read on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        HereMapBinding.inflate(layoutInflater)
    }
    /**
     * Kept as fields so onDestroy can remove updates; both stay null until startLocationUpdates
     * runs.
     */
    private var locationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    /**
     * The last shown position and the value onSubmitClicked returns; a save before any fix returns
     * "0.0,0.0".
     */
    private var latitude = 0.0
    private var longitude = 0.0

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // High accuracy, updates every 500 ms, with no lower bound on update spacing and no
            // batching delay.
            val locationRequest =
                LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(500).setFastestInterval(0).setMaxWaitTime(0)

            // The cached fix can show a map before any fresh update arrives; handleLastLocation
            // ignores a null result (no cached fix).
            locationClient!!.lastLocation.addOnSuccessListener { location ->
                handleLastLocation(location)
            }
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    super.onLocationResult(locationResult)
                    if (locationResult != null) {
                        showMap(
                            locationResult.lastLocation.latitude,
                            locationResult.lastLocation.longitude
                        )
                        // A single fix is enough for the map preview
                        locationClient!!.removeLocationUpdates(this)
                    }
                }
            }
            // Updates are delivered on the calling thread's Looper, which is the main thread when
            // called from onCreate or onRequestPermissionsResult.
            locationClient!!.requestLocationUpdates(
                locationRequest,
                locationCallback!!,
                Looper.myLooper()
            )
        }
    }

    private fun handleLastLocation(location: Location?) {
        location?.let {
            showMap(it.latitude, it.longitude)
        }
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // For example 1.5 and 103.25 become "1.5,103.25" under the "result" extra.
        val result = "$latitude,$longitude"
        val intent = Intent()
        intent.putExtra("result", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun checkLocationPermission() {
        val locationPermission = Manifest.permission.ACCESS_FINE_LOCATION
        // Below API 23 permissions are granted at install time, so updates start without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, locationPermission) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, arrayOf(locationPermission), REQUEST_CODE_LOCATION)
            } else {
                startLocationUpdates()
            }
        } else {
            startLocationUpdates()
        }
    }

    private fun showMap(lat: Double, lng: Double) {
        latitude = lat
        longitude = lng
        // With no map settings in remote config the screen cannot build an image URL, so it shows
        // an error toast and closes.
        val keys = RemoteConfig.getSettingHere()
        if (keys == null) {
            showToast(R.string.something_went_wrong)
            finish()
            return
        }
        val id = keys.appId!!
        val code = keys.appCode!!
        // The coordinates go in the c parameter as given, e.g. 1.5 and 103.25 become c=1.5,103.25.
        val url =
            "https://image.maps.api.here.com/mia/1.6/mapview?t=1&app_id=$id&app_code=$code&z=18&c=$lat,$lng"

        // Each call starts a new load into the same ImageView, so the newest position's image
        // replaces the earlier one.
        Glide.with(this)
            .load(url)
            .centerCrop()
            .into(binding.ivMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.btnSave.setOnClickListener(this::onSubmitClicked)

        checkLocationPermission()
        // Runs before any fix with 0.0,0.0, so the screen shows an image at once and closes right
        // away if the map settings are missing.
        showMap(latitude, longitude)
    }

    override fun onDestroy() {
        // Also covers leaving the screen before the first fix, when the callback is still
        // registered.
        locationClient?.removeLocationUpdates(locationCallback);
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_LOCATION -> {
                // Only one permission is requested, so this normally runs once; an empty result,
                // as when the request is interrupted, neither starts updates nor closes the
                // screen.
                for (i in permissions.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        startLocationUpdates()
                    } else {
                        // A denied result closes the screen with no position; opening it again
                        // asks again.
                        finish()
                    }
                }
            }
        }
    }
}
