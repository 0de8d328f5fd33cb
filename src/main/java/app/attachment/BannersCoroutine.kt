/*
 * Fetches promotion banners for a card number through safeNetworkCall, but only when the card
 * detail response is valid; otherwise no request is made.
 */
package app.attachment

import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.CardPromotionBannerResponse
import kotlinx.coroutines.CoroutineScope

internal class BannersCoroutine(
    private val response: CardDetailResponse,
    private val repo: CardDetailRepo,
    private val cardNumber: String
) : suspend (CoroutineScope) -> List<CardPromotionBannerResponse>? {

    override suspend fun invoke(scope: CoroutineScope): List<CardPromotionBannerResponse>? {
        if (!response.isValid())
            return null
        val resultPerks = safeNetworkCall {
            repo.dataService.cardPromotionBanner(
                cardNumber = cardNumber
            )
        }
        val banners = if (resultPerks is Resource.Success)
            resultPerks.data
        else {
            // Unlike the perks fetch, a failure gives null rather than an empty list, and the
            // failed resource is posted to repo.result for observers.
            repo.result.postValue(resultPerks)
            null
        }
        return banners
    }
}
