package app.attachment

import com.eldarel.common.model.network.request.CardListRequest
import com.eldarel.common.model.network.response.CardListResponse
import retrofit2.Response

/**
 * Requests the callback's current page of cards (45 per page) when the wallet list is empty.
 */
internal class CardListSuspendLambda(
    private val repository: WalletListRepository,
    private val callback: WalletListRepository.WalletBoundryCallback<*, *>,
) : suspend () -> Response<List<CardListResponse>> {
    override suspend fun invoke(): Response<List<CardListResponse>> {
        val api = repository.cardApi
        // The cache flag and page are read when the lambda runs, not when it is built, so each
        // call uses the callback's current page.
        val request = CardListRequest(
            repository.useCache,
            callback.page,
            45,
        )
        return api.getCards(request)
    }
}
