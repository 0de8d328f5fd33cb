/*
 * Backs a single catalog item screen by turning the chosen variant, the quantity and the card
 * detail into LiveData for prices, stock and cart count, and by building cart entries from them.
 * Selecting a variant triggers a stock lookup for that variant. Card detail feeds the price info.
 * The unit and total prices are recomputed whenever price info, variant or quantity changes. Stock
 * state is derived from the stock figure and the redeem codes. The checkout and cart builders read
 * the current variant and card detail, so they do nothing until both have values.
 */
package com.eldarel.catalog.ui.item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.livedata.ApiCall
import availability.CartAvailability
import app.miles.CartItem
import catalog.CatalogType
import checkout.CheckoutItemBuilder
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.StoreResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.Item
import app.attachment.LocationRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wallet.api.Resource
import app.wallet.api.WalletApi as StoreApi
import app.catalog.CatalogRepo
import app.catalog.toItem2
import app.catalog.catalogPrice
import app.checkout2.CheckoutMapper

class ItemViewModel(
    val item: Item,
    val storeId: String? = null
) : BaseViewModel() {

    /**
     * Although lazy, this is resolved during construction, because the redeemInfo and cartCount
     * initializers below read it.
     */
    internal val repo: CatalogRepo by lazy(ItemServiceLookupOne(getKoin()._scopeRegistry.rootScope, null, null))
    internal val locationSource = LocationRepo()

    val category = item.category

    /** The store the item is taken for (the catalog's store), as the stock and cart rules key it. */
    val key: String? get() = storeId
    /**
     * Also resolved during construction, because cardDetail on the next line reads it.
     */
    internal val cartRepository: CatalogRepo by lazy(ItemServiceLookupTwo(getKoin()._scopeRegistry.rootScope, null, null))
    val cardDetail: LiveData<CardDetail> = cartRepository.cardDetail

    val selectedVariant = MutableLiveData<Item.Variant?>(null)

    /**
     * Requested once, for the category captured at construction.
     */
    val redeemInfo: ApiCall<RedeemInfoResponse> = repo.getRedeemInfo(category.id)

    /**
     * Loading and error results map to an empty list, the same as a success with no codes, and
     * empty codes are dropped. The value therefore stays null only until redeemInfo first emits.
     */
    val redeemCodes: LiveData<List<String>> = Transformations.map(redeemInfo) {
        (it as? Resource.Success)?.data?.let(CheckoutMapper::toAllowedCodes)
            ?.filter { code ->
                code.isNotEmpty()
            } ?: emptyList()
    }

    /**
     * Total units across all cart lines. For example, lines with quantities 2 and 3 give 5, and an
     * empty cart gives 0.
     */
    val cartCount: LiveData<Int> = Transformations.map(repo.cartItems) {
        it.sumOf { item -> item.quantity }
    }

    /**
     * Starts at 0, so the total price is 0.0 until a quantity is set.
     */
    val selectedQuantity = MutableLiveData<Int>(0)

    /**
     * A null variant returns no source, so the result stops following the earlier variant's stock
     * and keeps its last value.
     */
    val availableStock: LiveData<Int?> =
        Transformations.switchMap(selectedVariant) { variant ->
            if (variant == null) return@switchMap null

            repo.variantStock(
                item,
                variant,
                storeId
            )
        }

    val options: List<Item.Option> = item.options

    /**
     * Each new card detail starts a fresh emitting block in the view model's scope.
     */
    val priceInfo: LiveData<PriceInfo?> =
        cardDetail.switchMap { cardDetail ->
            liveData<PriceInfo?>(scope.coroutineContext, block = PriceInfoEmitter(this, cardDetail))
        }

    /**
     * Unit price. Each source change reads the other two sources' current values. The quantity
     * does not affect the result, so a quantity change posts the same price again.
     */
    val priceResult = MediatorLiveData<Price?>().apply {
        fun postPrice(
            priceInfo: PriceInfo?,
            selectedVariant: Item.Variant?,
            selectedQuantity: Int?
        ) {
            // There is no price until a variant and price info both exist and the variant is
            // priced.
            if (selectedVariant == null || priceInfo == null || selectedVariant.isUnpriced) {
                postValue(null)
                return
            }

            val price = selectedVariant.catalogPrice()
            postValue(Price(price, priceInfo))
        }

        addSource(priceInfo) { priceInfoSize ->
            postPrice(
                priceInfo = priceInfoSize,
                selectedVariant = selectedVariant.value,
                selectedQuantity = selectedQuantity.value
            )
        }

        addSource(selectedVariant) { selectedVariant ->
            postPrice(
                priceInfo = priceInfo.value,
                selectedVariant = selectedVariant,
                selectedQuantity = selectedQuantity.value
            )
        }

        addSource(selectedQuantity) { selectedQuantity ->
            postPrice(
                priceInfo = priceInfo.value,
                selectedVariant = selectedVariant.value,
                selectedQuantity = selectedQuantity
            )
        }
    }

    /**
     * Same sources and guard as priceResult, but the price is multiplied by the quantity.
     */
    val totalPriceResult = MediatorLiveData<Price?>().apply {
        fun postPrice(
            priceInfo: PriceInfo?,
            selectedVariant: Item.Variant?,
            selectedQuantity: Int?
        ) {
            if (selectedVariant == null || priceInfo == null || selectedVariant.isUnpriced) {
                postValue(null)
                return
            }

            val price = selectedVariant.catalogPrice()
            // A null quantity counts as 0. For example, a price of 12.5 with quantity 3 gives
            // 37.5, and with no quantity it gives 0.0.
            val quantity = (selectedQuantity ?: 0)
            postValue(Price(price * quantity, priceInfo))
        }

        addSource(priceInfo) { priceInfoSize ->
            postPrice(
                priceInfo = priceInfoSize,
                selectedVariant = selectedVariant.value,
                selectedQuantity = selectedQuantity.value
            )
        }

        addSource(selectedVariant) { selectedVariant ->
            postPrice(
                priceInfo = priceInfo.value,
                selectedVariant = selectedVariant,
                selectedQuantity = selectedQuantity.value
            )
        }

        addSource(selectedQuantity) { selectedQuantity ->
            postPrice(
                priceInfo = priceInfo.value,
                selectedVariant = selectedVariant.value,
                selectedQuantity = selectedQuantity
            )
        }
    }

    sealed class PriceState {
        object PriceUnavailable : PriceState()

        object PriceReady : PriceState()

        sealed class PriceFailure : PriceState() {
            class NetworkFailure(val networkFailed: Resource.Error) : PriceFailure()
            class WrappedStockState(val value: StockState) : PriceFailure()
            object UnknownFailure : PriceFailure()
        }

        object PriceEmpty : PriceState()
    }

    sealed class StockState {
        sealed class Unavailable : StockState() {
            object OutOfStock : Unavailable()

            object NoStores : Unavailable()
        }

        object InStock : StockState()

        object NotLoaded : StockState()
    }

    /**
     * The when branches are checked in order: codes not loaded, then no codes, then donation, then
     * stock. For example, a donation with stock 0 and codes ["A"] is InStock, while empty codes
     * give NoStores whatever the stock is.
     */
    val stockState = MediatorLiveData<StockState>().apply {
        fun postStockState(quantity: Int?, redeemCodes: List<String>?) {
            try {
                // The when below still runs after this and posts again. Because postValue delivers
                // only the latest pending value, observers usually see that second result.
                if (quantity == null) {
                    postValue(
                        StockState.InStock
                    )
                }

                when {
                    redeemCodes == null -> postValue(
                        StockState.NotLoaded
                    )

                    redeemCodes.isEmpty() -> postValue(
                        StockState.Unavailable.NoStores
                    )

                    (category.type == CardDetailType.DONATION) -> postValue(
                        StockState.InStock
                    )

                    (quantity != null && quantity <= 0) -> {
                        postValue(
                            StockState.Unavailable.OutOfStock
                        )
                    }

                    else -> postValue(StockState.InStock)
                }
            } catch (e: Exception) {
                // Any failure while deciding falls back to InStock.
                e.printStackTrace()
                postValue(StockState.InStock)
            }
        }

        // Each source passes its new value together with the other source's current value.
        addSource(availableStock) { postStockState(it, redeemCodes.value) }
        addSource(redeemCodes) { postStockState(availableStock.value, it) }
    }

    init {
        MediatorLiveData<Any>()
    }

    /**
     * Holds either a unit price or a total price, paired with the price info needed to display it.
     */
    data class Price(
        val price: Double,
        val info: PriceInfo
    )

    data class PriceInfo(
        val isPointProgram: Boolean = false,
        val isStamps: Boolean = false,
        val currency: String? = null,
        val decimal: Int? = null
    )

    /**
     * Converts the item's category and maps each cart item to an order line before delegating the
     * check.
     */
    internal fun isAvailable(cartItems: List<CartItem>, redeemCodes: List<String>): Boolean {
        return CartAvailability.checkAvailability(item.toItem2().category, cartItems.map { it.toOrderLine() }, redeemCodes)
    }

    fun isBuyMode() = repo.catalogType == CatalogType.BUY

    /**
     * The maximum is tested before the minimum, and values equal to a bound are OK. With min 1 and
     * max 10: 0 gives MIN, 11 gives MAX and 10 gives OK.
     */
    fun checkQuantity(
        selectedQuantity: Double,
        minQuantity: Double,
        maxQuantity: Double,
        callback: (QuantityLimit) -> Unit
    ) {
        when {
            selectedQuantity > maxQuantity -> callback.invoke(QuantityLimit.MAX)
            selectedQuantity < minQuantity -> callback.invoke(QuantityLimit.MIN)
            else -> callback.invoke(QuantityLimit.OK)
        }
    }

    /**
     * Returns silently if no variant or card detail has loaded yet. A null quantity becomes 1.
     */
    fun createCheckout(customAmount: Double?, quantity: Int?, function: (CartItem, CardDetail) -> Unit) {
        val selectedVariant = selectedVariant.value ?: return
        val cardDetail = cardDetail.value ?: return
        val cartItems = repo.cartItems.value ?: emptyList()

        scope.launch(Dispatchers.IO) {
            // Allowed redeem locations are fetched for the variant id and the current catalog
            // type, off the main thread.
            val allowedRedeemLocations = cartRepository.getAllowedBalance(
                selectedVariant.id,
                cartRepository.catalogType.value
            )

            val cartItem = CheckoutItemBuilder.build(
                item = item,
                selectedVariant = selectedVariant,
                quantity = quantity ?: 1,
                cardDetail = cardDetail,
                allowedRedeemLocations = allowedRedeemLocations,
                customAmount = customAmount,
                storeId = repo.catalogStore?.id,
                maxQuantity = CatalogRepo.maxQuantityFor(item, selectedVariant, repo.loadCartItems(), storeId)
            )

            launch(context = Dispatchers.Default, block = CheckoutItemAction(function, cartItem, cardDetail))
        }
    }

    /**
     * A synchronous variant of createCheckout. It uses the loaded redeem codes as the allowed
     * locations, and returns null for a quantity of 0 or less or when the variant, card detail or
     * codes are missing.
     */
    fun buildCartItem(buyQuantity: Int): CartItem? {
        if (buyQuantity <= 0) return null
        val selectedVariant = selectedVariant.value ?: return null
        val cardDetail = cardDetail.value ?: return null
        val redeemCodes = redeemCodes.value ?: return null

        return CheckoutItemBuilder.build(
            item = item,
            selectedVariant = selectedVariant,
            quantity = buyQuantity,
            cardDetail = cardDetail,
            allowedRedeemLocations = redeemCodes,
            catalogType = repo.catalogType,
            storeId = repo.catalogStore?.id,
            maxQuantity = CatalogRepo.maxQuantityFor(item, selectedVariant, repo.cartItems.value ?: emptyList(), storeId)
        )
    }

    /**
     * The block runs while the result is observed and hands every card detail emission to the
     * collector, together with this view model and the chosen variant and quantity.
     */
    fun addToCart(variant: Item.Variant, quantity: Int): LiveData<Any?> {
        return liveData<Any?>(scope.coroutineContext) {
            cardDetail.asFlow().collect(CardDetailCollector(this@ItemViewModel, this, variant, quantity))
        }
    }

    enum class QuantityLimit {
        MAX, MIN, OK;
    }

    internal val storeRepository: StoreApi by lazy(ItemCardLookup(getKoin()._scopeRegistry.rootScope, null, null))

    val loading = MutableLiveData<Boolean>()

    /**
     * If the location lookup fails, loading is set to true.
     */
    val storesRequest: ApiCall<List<StoreResponse>> = ApiCall(Dispatchers.IO) {
        val lastLocation = when (val locationResult = locationSource.lastLocation()) {
            is LocationRepo.LocationState.Success -> locationResult.location
            else -> {
                if (locationResult is LocationRepo.LocationState.Failure) {
                    loading.postValue(true)
                }
                // With no location, the search falls back to latitude and longitude 0.0. A missing
                // merchant or brand is sent as an empty brand.
                null
            }
        }
        storeRepository.getStoresNearby(
            lat = lastLocation?.latitude ?: 0.0,
            lng = lastLocation?.longitude ?: 0.0,
            brand = item.merchant?.brand.orEmpty()
        )
    }
}
