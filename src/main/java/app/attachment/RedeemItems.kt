package app.attachment

import catalog.CatalogType
import com.eldarel.common.model.network.response.ItemsResponse
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.toItem

/**
 * The redeem items of a card's top category (RedeemItemsBlock), cached with the card detail. The
 * card's [amount] (its price per point, less [discount]) converts the variants' prices; a card
 * without a price keeps the items' own prices. [programName] names the category they come from.
 */
internal fun Item.Companion.create(
    items: ItemsResponse,
    programName: String?,
    amount: Double,
    discount: Double?,
    program: String,
    currencyCode: String?,
    currencyDecimalPlaces: Int?
): List<Item> {
    val rate = amount - (discount ?: 0.0)
    return items.data.orEmpty().filterNotNull().map {
        it.toItem(
            programId = program,
            variant = null,
            convertPrice = rate > 0,
            exchangeRate = rate.takeIf { r -> r > 0 },
            catalogType = CatalogType.REDEEM,
            currency = currencyCode,
            precision = currencyDecimalPlaces
        )
    }
}
