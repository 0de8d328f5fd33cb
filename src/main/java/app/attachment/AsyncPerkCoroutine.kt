/*
 * Loads a card's perks as a suspend function of a coroutine scope. When the card detail response
 * is invalid it makes no request and returns an empty list.
 */
package app.attachment

import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.PerkResponse
import kotlinx.coroutines.CoroutineScope

internal class AsyncPerkCoroutine(
    private val response: CardDetailResponse,
    private val repo: CardDetailRepo,
    private val index: Int
) : suspend (CoroutineScope) -> List<PerkResponse> {

    override suspend fun invoke(scope: CoroutineScope): List<PerkResponse> {
        if (!response.isValid())
            return emptyList()

        val resultPerks = safeNetworkCall {
            repo.dataService.getPerks(
                id = index
            )
        }
        val perks = if (resultPerks is Resource.Success)
            resultPerks.data
        else {
            // Failures reach observers only through repo.result. The caller just gets an empty
            // list, the same as for an invalid response.
            repo.result.postValue(resultPerks)
            emptyList()
        }
        return perks
    }
}
