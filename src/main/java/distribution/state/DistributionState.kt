/*
 * Lists the distribution states. `Empty` has no data. `StoreLoad` carries a distributor, the
 * `Resource` for its store list, whether that came from cache, and a location-permission flag that
 * defaults to false. `Success` holds distributors, and `Error` is built from an exception.
 */
package distribution.state

import app.wallet.api.Resource
import com.eldarel.common.model.network.response.StoreDetailResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

sealed class DistributionState {
    object Empty : DistributionState()
    class StoreLoad(
        val distributor: CardDetail.Program.Distributor,
        val networkState: Resource<List<StoreDetailResponse>>,
        val fromCache: Boolean,
        val hasLocationPermission: Boolean = false
    ) : DistributionState()

    class Success(val distributors: List<CardDetail.Program.Distributor>) :
        DistributionState()

    class Error(e: Exception) : DistributionState()
}
