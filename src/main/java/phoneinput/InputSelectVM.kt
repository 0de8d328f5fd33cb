/*
 * Holds the state for a screen where the user types some input and picks a variant of one catalog
 * item, then turns that choice into a cart item. Redeem info for the item's category feeds both
 * the balance list and the loading flag. The search text goes through the subclass's
 * transformQuery. The selected variant and the card detail together drive the price text and the
 * submit state. createCheckoutItem reads the current variant and card detail, so it does nothing
 * until both are set.
 */
package phoneinput

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics.PriceFormatter
import app.attachment.cardDetailScope
import app.attachment.injectCardDetailLiveData
import app.catalog.CatalogRepo
import checkout.CheckoutItemBuilder
import app.miles.CartItem
import app.wallet.api.Resource
import catalog.CatalogType
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.combine.combineTwo

abstract class InputSelectVM<T>(
    val item: Item,
) : BaseViewModel() {
    // Resolved lazily from the card detail scope
    internal val catalogRepo: CatalogRepo by cardDetailScope().let { scope ->
        lazy { scope.get<CatalogRepo>(CatalogRepo::class, null, null) }
    }

    val cardDetailLive by injectCardDetailLiveData()

    /**
     * This runs during construction, so it is the first use of the lazy catalogRepo and resolves
     * it from the card detail scope.
     */
    private val redeemInfo =
        catalogRepo.getRedeemInfo(
            item.category.id
        )

    val balances =
        redeemInfo.map {
            // The card detail is read from the repo when the map runs. A later change to the card
            // detail does not rerun this map; only a new redeem emission does.
            val cardDetail = catalogRepo.cardDetail.value
            if (cardDetail != null && it is Resource.Success) {
                CatalogRepo.toSimpleBalances(it.data, cardDetail)
            } else {
                null
            }
        }

    val searchQuery = MutableLiveData<String>()

    val searchResults = searchQuery.map {
        transformQuery(it)
    }

    abstract fun transformQuery(query: String): T
    val selectedVariant = MutableLiveData<Item.Variant>()

    val loading =
        redeemInfo.map {
            it is Resource.Loading
        }

    val itemsWithCondition = cardDetailLive.map {
        val items = item.variants
        val settings = it?.conditions
        // An empty variant list or a missing conditions object gives null.
        if (items?.isEmpty() == true || settings == null) {
            null
        } else {
            items to settings
        }
    }

    val combinedEnabled by lazy {
        // This is true only when a variant is chosen and the transformed query is non-null.
        selectedVariant.combineTwo(searchResults) { a: Item.Variant?, b ->
            a != null && b != null
        }
    }

    fun createCheckoutItem(
        catalogType: CatalogType,
        function: (CartItem, CardDetail) -> Unit
    ) {
        // If either value is missing, the call returns silently and the callback never runs.
        val variant = selectedVariant.value ?: return
        val detail = cardDetailLive.value ?: return
        scope.launch(Dispatchers.IO) {
            val storeId = catalogRepo.catalogStore?.id
            val storeCartItems = catalogRepo.loadCartItems()
            val cartItem = CheckoutItemBuilder.build(
                item = item,
                selectedVariant = variant,
                quantity = 1,
                cardDetail = detail,
                allowedRedeemLocations = emptyList(),
                catalogType = catalogType,
                storeId = storeId,
                maxQuantity = CatalogRepo.maxQuantityFor(
                    item,
                    variant,
                    storeCartItems,
                    catalogRepo.catalogStore?.id?.toString()
                )
            )
            // The cart build and the cart-item load stay on IO, while the callback runs on the
            // main thread so it can touch the UI.
            launch(Dispatchers.Main) {
                function(cartItem, detail)
            }
        }
    }

    fun priceText(isBuy: Boolean) = selectedVariant.combineTwo(
        cardDetailLive
    ) { variant: Item.Variant?, cardDetail: CardDetail? ->
        if (variant != null && cardDetail != null) {
            val price =
                if (cardDetail.conditions.isPointProgram && !isBuy) {
                    variant.pointProgram
                } else {
                    variant.price
                }

            PriceFormatter.format(
                price ?: 0.0,
                currency = if (isBuy) cardDetail.merchant?.currency else null,
            )
        } else "0"
    }
}
