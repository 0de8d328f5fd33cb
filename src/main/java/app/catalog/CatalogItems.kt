package app.catalog

import app.miles.CartItem
import catalog.CatalogType
import com.eldarel.common.model.network.response.ItemsResponse
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.toItem
import catalog.item.Category as RuleCategory
import catalog.item.Item as RuleItem

/**
 * The items of one catalog page as the cache keeps them. Prices of a redeem catalog are converted
 * to the program's points (pointProgram); a buy catalog keeps money prices.
 */
internal fun Item.Companion.fromResponse(
    response: ItemsResponse,
    categoryId: Int,
    currency: String?,
    program: String?,
    catalogType: CatalogType,
    outletName: String?,
    outletId: Int?
): List<Item> = response.data.orEmpty().filterNotNull().map {
    it.toItem(
        programId = program.orEmpty(),
        variant = null,
        convertPrice = catalogType != CatalogType.BUY,
        exchangeRate = null,
        catalogType = catalogType,
        currency = currency,
        precision = null
    )
}

/** The server's order of the item in its catalog: a lower score comes first. */
internal val Item.score: Int get() = position

/** Items still available sort before sold-out ones; the order inside each group is kept. */
internal val Item.sortKey: Int get() = if (isSoldOut) 1 else 0

/** A variant's price as the catalog asks it: points in a redeem catalog, money in a buy catalog. */
internal fun Item.Variant.catalogPrice(): Double = primaryCurrency?.value ?: price

internal fun CatalogRepo.minPriceWithCatalogCondition(item: Item): Double =
    item.variants.minOfOrNull { it.catalogPrice() } ?: 0.0

internal fun CatalogRepo.maxPriceWithCatalogCondition(item: Item): Double =
    item.variants.maxOfOrNull { it.catalogPrice() } ?: 0.0

/** The quantity rules' view of an item (see PaymentTypeResolver). */
fun Item.toItem2(): RuleItem = RuleItem(
    disableStoreId = disabledStoreIds,
    isLimited = isLimited,
    limitQty = limitQty,
    type = RuleItem.fromLabel(itemType.label),
    category = RuleCategory(RuleCategory.fromValue(category.type.value))
)

/** The quantity rules' view of a variant. */
fun Item.Variant.toVariant2(): RuleItem.Variant = RuleItem.Variant(
    id = id,
    disableStoreId = disabledStoreIds,
    stock = stock?.let { RuleItem.Variant.Stock(owner = it.owner, isLimited = it.isLimited, stockDisplay = it.quantity) },
    maxBuy = maxBuy
)
