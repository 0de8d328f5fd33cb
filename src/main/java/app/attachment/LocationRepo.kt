/*
 * Gets device location and the country code through the fused location client, the app context and
 * a geocoder, the last two resolved lazily from the Koin root scope. lastLocation checks
 * permissions and first tries the cached location. If there is none, it waits for one fresh update
 * and maps the outcome to a LocationState. currentCountryCode builds on lastLocation by
 * reverse-geocoding a successful fix, with the mobile network country as the fallback. The same
 * client and request also drive locationLiveData, which subscribes only while observed.
 */
package app.attachment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.eldarel.wallet.TadaApp
import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@SuppressLint("MissingPermission")
class LocationRepo : org.koin.core.KoinComponent {

    /**
     * Resolved on first read, but fusedLocationClient reads app during construction, so the app
     * must already be registered in Koin when this class is created.
     */
    private val tadaAppLazy: Lazy<TadaApp> = getKoin()._scopeRegistry.rootScope.let { scope -> lazy<TadaApp> { scope.get(TadaApp::class, null, null) } }
    internal val app get() = tadaAppLazy.value

    private val geocoderLazy: Lazy<Geocoder> = getKoin()._scopeRegistry.rootScope.let { scope -> lazy<Geocoder> { scope.get(Geocoder::class, null, null) } }
    private val geocoder get() = geocoderLazy.value

    internal val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(app)

    /**
     * A 500 ms interval with fastestInterval and maxWaitTime of 0 asks for high-accuracy fixes as
     * often as they come, delivered without batching.
     */
    internal val locationRequest = LocationRequest().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 500
        fastestInterval = 0
        maxWaitTime = 0
    }

    /**
     * Empty means no fix was obtained, and Failure carries the exception thrown while fetching
     * one.
     */
    sealed class LocationState {
        class Success(val location: Location) : LocationState()
        object PermissionDenied : LocationState()
        class Failure(val e: Exception) : LocationState()
        object Empty : LocationState()
    }

    /**
     * Declared after the client and request, which the live data reads once it becomes active.
     */
    val locationLiveData: LiveData<LocationState> = LocationLiveData(this)

    suspend fun currentCountryCode(): String? {
        return when (val state = lastLocation()) {
            is LocationState.Success -> {
                // Asks for at most one address, and an IOException from the geocoder becomes null
                // so the network fallback runs.
                val address = try { geocoder.getFromLocation(
                    state.location.latitude,
                    state.location.longitude,
                    1
                )?.firstOrNull() } catch (e: IOException) { null }
                address?.countryCode?.uppercase()
            }
            else -> null
        }.takeIf { !it.isNullOrBlank() } ?: run {
            // Fall back to the country of the mobile network
            val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Runs when the location path yields null or blank, for example when permission is
            // denied, there is no fix or there is no address. The value is uppercased to match the
            // geocoder's form, so "us" becomes "US", and a blank result still ends as null.
            tm.networkCountryIso.uppercase()
        }.takeIf { !it.isNullOrBlank() }
    }

    suspend fun lastLocation() = when {
        // Either fine or coarse permission is enough here.
        ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ->
            LocationState.PermissionDenied
        else -> try {
            // A successful task whose result is null resumes with null, which sends control to the
            // fresh-update wait below.
            val lastLocation = suspendCancellableCoroutine<Location?> { cont ->
                fusedLocationClient.lastLocation?.addOnCompleteListener {
                    when {
                        it.isSuccessful && it.result != null -> cont.resume(it.result)
                        // A failed task resumes with its exception, which the catch below returns
                        // as Failure.
                        it.exception != null -> cont.resumeWithException(it.exception!!)
                        else -> cont.resume(null)
                    }
                }
            } ?: suspendCancellableCoroutine<Location?> { cont ->
                // No cached location: wait for a single fresh update
                val callback = object : LocationCallback() {
                    override fun onLocationAvailability(availability: LocationAvailability?) {
                        super.onLocationAvailability(availability)
                        if (availability?.isLocationAvailable != true) {
                            // An unavailability report ends the wait with null, which maps to
                            // Empty.
                            cont.resume(null)
                            fusedLocationClient.removeLocationUpdates(this)
                        }
                    }

                    override fun onLocationResult(result: LocationResult?) {
                        super.onLocationResult(result)
                        result?.lastLocation?.let { cont.resume(it) }
                        // Unregisters after the first result, so this request serves only a single
                        // update.
                        fusedLocationClient.removeLocationUpdates(this)
                    }
                }
                // Removes the callback if the calling coroutine is cancelled before an update
                // arrives.
                cont.invokeOnCancellation {
                    fusedLocationClient.removeLocationUpdates(callback)
                }
                // Callbacks run on the main looper whatever thread the suspending caller is on.
                fusedLocationClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
            }

            when (lastLocation) {
                null -> LocationState.Empty
                else -> LocationState.Success(lastLocation)
            }
        } catch (e: Exception) {
            // Any exception from either wait becomes Failure instead of propagating to the caller.
            e.printStackTrace()
            LocationState.Failure(e)
        }
    }
}
