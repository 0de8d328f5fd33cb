package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attachment.LocationRepo
import app.attachment.LocationRepo.LocationState
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import distribution.state.DistributionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The stores of one distributor (StoreListFragment): loads them from the network (getStoreList),
 * nearest first when the device's location is known, and posts each step as a
 * DistributionState.StoreLoad (loading, then the result). Nothing is cached, so every state is
 * marked as coming from the network.
 */
class StoreListRepository(private val scope: CoroutineScope) : KoinComponent {

    private val api: WalletApi by inject()
    private val locationRepo by lazy { LocationRepo() }

    private val state = MutableLiveData<DistributionState>()
    private var distributor: CardDetail.Program.Distributor? = null
    private var job: Job? = null

    /** Starts loading [distributor]'s stores; the returned LiveData follows this and later refreshes. */
    fun getStoreList(distributor: CardDetail.Program.Distributor): LiveData<DistributionState> {
        this.distributor = distributor
        load(distributor)
        return state
    }

    /** Loads the last asked distributor's stores again (e.g. once the location is allowed). */
    fun refreshStoreList() {
        distributor?.let { load(it) }
    }

    private fun load(distributor: CardDetail.Program.Distributor) {
        job?.cancel()
        job = scope.launch {
            val location = locationRepo.lastLocation()
            val permitted = location !is LocationState.PermissionDenied
            val position = (location as? LocationState.Success)?.location
            state.value = DistributionState.StoreLoad(distributor, Resource.Loading, fromCache = false, hasLocationPermission = permitted)
            val result = safeNetworkCall {
                api.getStoreList(distributorId = distributor.id, lat = position?.latitude, longitude = position?.longitude)
            }
            state.value = DistributionState.StoreLoad(distributor, result, fromCache = false, hasLocationPermission = permitted)
        }
    }
}
