/*
 * Loads store lists for a distributor as LiveData that requests them again each time a shared
 * trigger is set. Each getStoreList call adds its own source on that trigger. On each emission a
 * coroutine checks fine location permission, reads the last known location, calls the store list
 * endpoint and posts a StoreLoad state. refreshStoreList sets the trigger again, so every source
 * added so far runs once more.
 */
package app.attachment

import android.Manifest
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.wallet.api.safeNetworkCall
import com.eldarel.wallet.base.DependencyComponent
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import distribution.state.DistributionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class StoreListViewModel(
    val coroutineScope: CoroutineScope
) : DependencyComponent() {

    private val locationRepo = LocationRepo()

    // Trigger
    private val distributorTrigger = MutableLiveData<Void?>().apply { value = null }

    fun getStoreList(
        distributor: CardDetail.Program.Distributor
    ): MediatorLiveData<DistributionState> {
        val liveData = MediatorLiveData<DistributionState>()
        liveData.addSource(distributorTrigger) {

            coroutineScope.launch {
                val hasLocationPermission = EasyPermissions.hasPermissions(
                    app,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                // Any state other than Success leaves location null, so the request goes out with
                // null lat and longitude.
                val location =
                    (locationRepo.lastLocation() as? LocationRepo.LocationState.Success)
                        ?.location

                val result = safeNetworkCall {
                    dataService.getStoreList(
                        distributorId = distributor.id,
                        lat = location?.latitude,
                        longitude = location?.longitude
                    )
                }

                // postValue can be called from whatever thread the coroutine runs on. fromCache is
                // always false on this path.
                liveData.postValue(
                    DistributionState.StoreLoad(
                        distributor = distributor,
                        networkState = result,
                        fromCache = false,
                        hasLocationPermission = hasLocationPermission
                    )
                )
            }
        }

        return liveData
    }

    // Setting the trigger again re-runs the store list requests of every source
    fun refreshStoreList() {
        distributorTrigger.value = null
    }
}
