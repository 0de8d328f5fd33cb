package app.perk.survey

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's position for the fused location client under Robolectric (no Google Play services
 * here): it answers from the framework LocationManager, whose position a test sets with
 * Robolectric's ShadowLocationManager (simulateLocation), as a phone's GPS would give it.
 */
@Implements(FusedLocationProviderClient::class)
class ShadowFusedLocationClient {
    private fun deviceLocation(): Location? =
        (RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .getLastKnownLocation(LocationManager.GPS_PROVIDER)

    @Implementation
    fun getLastLocation(): Task<Location> = Tasks.forResult(deviceLocation())

    @Implementation
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        deviceLocation()?.let { fix ->
            Handler(looper ?: Looper.getMainLooper()).post { callback.onLocationResult(LocationResult.create(listOf(fix))) }
        }
        return Tasks.forResult(null)
    }

    @Implementation
    fun removeLocationUpdates(callback: LocationCallback): Task<Void> = Tasks.forResult(null)
}
