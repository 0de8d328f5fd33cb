/*
 * Builds a card's redeemable items as a suspend function value. It waits for the category, fetches
 * its items from the repo's data service, and combines them with the price and merchant currency
 * from the card detail response. A missing category or a failed request gives null instead of a
 * list.
 */
package app.attachment

import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.wallet.datasource.db.cache.entity.CategoryEntity
import com.eldarel.wallet.datasource.db.cache.entity.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class RedeemItemsBlock(
    private val categoryDeferred: Deferred<CategoryEntity?>,
    private val cardDetail: CardDetailResponse,
    private val repo: CardDetailRepo
) : suspend (CoroutineScope) -> List<Item>? {

    override suspend fun invoke(scope: CoroutineScope): List<Item>? {
        // With a null category no request is made.
        val category = categoryDeferred.await() ?: return null
        val items = safeNetworkCall {
            // Only page 1 is requested, with up to 125 items; later pages are not fetched here.
            repo.dataService.getItems(
                cardNumber = repo.cardNumber,
                categoryId = category.id,
                page = 1,
                programId = category.programId,
                perPage = 125
            )
        }.let {
            // Because let is inline, this return leaves invoke itself, not only the let block.
            if (it !is Resource.Success) return null
            it.data
        }

        return Item.create(
            items = items,
            programName = category.name,
            amount = cardDetail.price.amount,
            discount = cardDetail.price.discount,
            program = category.programId,
            currencyCode = cardDetail.merchant?.currency?.code,
            currencyDecimalPlaces = cardDetail.merchant?.currency?.decimalPlaces
        )
    }
}
