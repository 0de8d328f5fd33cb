package checkout

import app.miles.CartItem
import catalog.CatalogType
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item

/** Builds the cart line (also the one-line order of a "buy now") for a chosen variant. */
object CheckoutItemBuilder {

    /**
     * One line of [quantity] × [selectedVariant] for the card of [cardDetail]. A [customAmount]
     * (an amount the member typed) replaces the variant's fixed price. [allowedRedeemLocations]
     * are the codes of the balances that may pay for it; [maxQuantity] caps the line (null: no cap).
     */
    fun build(
        item: Item,
        selectedVariant: Item.Variant,
        quantity: Int,
        cardDetail: CardDetail,
        allowedRedeemLocations: List<String>?,
        customAmount: Double? = null,
        catalogType: CatalogType = item.catalogType,
        storeId: Int?,
        maxQuantity: Int?
    ): CartItem = CartItem(
        mId = item.mId,
        cardNumber = cardDetail.number,
        itemId = item.id,
        itemName = item.name,
        variantId = selectedVariant.id,
        categoryId = item.category.id,
        categoryName = item.category.name,
        categoryType = item.category.type,
        storeId = storeId,
        itemIcon = selectedVariant.image ?: item.imageUrl,
        variantName = selectedVariant.name,
        quantity = quantity,
        fixedPrice = if (customAmount == null) selectedVariant.price else null,
        customPrice = customAmount,
        pointProgram = selectedVariant.pointProgram,
        allowedBalance = allowedRedeemLocations.orEmpty(),
        maxBuy = maxQuantity,
        weight = selectedVariant.stock?.weight ?: item.weight,
        catalogType = catalogType,
        isDigital = item.isDigital ?: false,
        stock = selectedVariant.stock,
        shippingMethod = item.shippingMethods,
        catalogCategoryId = item.catalogCategoryId,
        catalogId = item.catalogId,
        notes = null,
        itemType = item.itemType
    )
}
