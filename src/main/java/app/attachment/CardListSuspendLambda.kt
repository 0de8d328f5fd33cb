package app.attachment

import com.eldarel.common.model.network.request.CardListRequest

/**
 * Requests the callback's current page of cards (45 per page) when the wallet list is empty.
 */
internal class CardListSuspendLambda(
    private val repository: WalletListRepository,
    private val callback: WalletListRepository.WalletBoundryCallback2<WalletItem, Any>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val api = repository.getCardApi()
        // The cache flag and page are read when the lambda runs, not when it is built, so each
        // call uses the callback's current page.
        val request = CardListRequest(
            repository.isUseCache(),
            callback.getPage(),
            45,
        )
        return api.getCards(request)
    }
}
