package checkout

import app.checkout2.CheckoutMapper
import app.miles.CartItem
import catalog.CatalogType
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item

/** Cart lines made once the redeem info of the item's category is known. */
object CheckoutItemFactory {

    /** The codes of the balances that may pay (see CheckoutMapper.toAllowedCodes). */
    fun toRedeemCodes(response: RedeemInfoResponse): List<String> = CheckoutMapper.toAllowedCodes(response)

    /**
     * A line of [quantityNumber] × [variant] to add to the cart; null when the quantity is not
     * positive or the variant is not one of [item]'s. The line carries [existingCartItem]'s notes
     * (the line it will be merged with) and the variant's purchase cap.
     */
    fun createCartItem(
        item: Item,
        variant: Item.Variant,
        quantityNumber: Int,
        cardDetail: CardDetail,
        redeemCodes: List<String>,
        catalogType: CatalogType,
        storeId: Int?,
        existingCartItem: CartItem?
    ): CartItem? {
        if (quantityNumber <= 0 || item.variants.none { it.id == variant.id }) return null
        return CheckoutItemBuilder.build(
            item = item,
            selectedVariant = variant,
            quantity = quantityNumber,
            cardDetail = cardDetail,
            allowedRedeemLocations = redeemCodes,
            catalogType = catalogType,
            storeId = storeId,
            maxQuantity = variant.maxBuy
        ).copy(notes = existingCartItem?.notes)
    }
}
