/*
 * Loads the garmeVio list for a card and joins it with the stores of the gift card rule's first
 * active distributor. It returns null when the type is not garmeVio, the id is missing or the card
 * is not redeemable. Failed calls are posted to repo.result. The scope argument is unused.
 */
package app.attachment

import android.location.Location
import app.carddetail.activateDistributors
import app.carddetail.garmeVio
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.StoreDetailResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.CoroutineScope

class GarmeVioLoader(
    private val type: String?,
    private val id: Int?,
    private val response: CardDetailResponse,
    private val repo: CardDetailRepo,
    private val resource: Resource<CardDetailResponse>,
    private val location: Location?
) : suspend (CoroutineScope) -> CardDetail.GarmeVioEntity? {

    override suspend fun invoke(scope: CoroutineScope): CardDetail.GarmeVioEntity? {
        if (type != "garmeVio" || id == null || !response.isRedeemable()) {
            return null
        }

        // A failed list call ends the load here, so the store lookup is never made.
        val result = safeNetworkCall { repo.dataService.getGarmeVioList(id) }
        if (result !is Resource.Success) {
            repo.result.postValue(result)
            return null
        }

        // stores is null when there is no gift card rule, no active distributor or the store call
        // fails, and it is still passed to garmeVio.
        val stores = filterRedeemableStores()
        return result.data.garmeVio(stores)
    }

    // Stores of the first active distributor of the gift card rule, keeping only those with a valid address.
    private suspend fun filterRedeemableStores(): List<StoreDetailResponse>? {
        // Requires resource to be Resource.Success; any other state makes this cast throw.
        val response = (resource as Resource.Success).data
        val giftcardRule = response.program.giftcardRule ?: return null
        val distributorId = activateDistributors(giftcardRule).firstOrNull()?.id ?: return null

        // Without a location, both coordinates are sent as null.
        val stores = safeNetworkCall {
            repo.dataService.getStoreList(
                distributorId = distributorId,
                lat = location?.latitude,
                longitude = location?.longitude
            )
        }
        if (stores !is Resource.Success) {
            repo.result.postValue(stores)
            return null
        }

        return stores.data.filter { it.isAddressValid() }
    }
}
