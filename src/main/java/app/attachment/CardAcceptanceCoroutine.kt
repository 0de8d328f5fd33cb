/*
 * Lists the stores that accept a card near the device location. Distributors come from the
 * program's gift card rule and redeemable value, and the store list is fetched only when there is
 * exactly one distributor. Stores with invalid addresses are filtered out, and failures are posted
 * to repo.result.
 */
package app.attachment

import android.location.Location
import app.carddetail.redeemDistributors
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.StoreDetailResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class CardAcceptanceCoroutine(
    private val response: CardDetailResponse,
    private val locationDeferred: Deferred<Location?>,
    private val repo: CardDetailRepo
) : suspend (CoroutineScope) -> List<StoreDetailResponse>? {

    override suspend fun invoke(scope: CoroutineScope): List<StoreDetailResponse>? {
        if (!response.isValid())
            return null
        // A missing gift card rule or redeemable value makes invoke return null, because the inner
        // return leaves the whole function.
        val redeemDistributors = response.program.giftcardRule?.let { redeemDistributors(
            it, response.program.redeemable ?: return null
        ) } ?: return null

        // Stores are only listed when there is at most one distributor
        if (redeemDistributors.size > 1)
            return null

        val distributor = redeemDistributors.firstOrNull() ?: return null
        // The location is awaited only after the checks, so zero or two distributors return null
        // without waiting. A null location sends null coordinates.
        val location = locationDeferred.await()
        val result = safeNetworkCall {
            repo.dataService.getStoreList(
                distributorId = distributor.id,
                lat = location?.latitude,
                longitude = location?.longitude
            )
        }
        return if (result is Resource.Success) {
            result.data.filter { it.isAddressValid() }
        } else {
            repo.result.postValue(result)
            null
        }
    }
}
