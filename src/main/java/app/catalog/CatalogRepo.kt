/*
 * Serves the catalog screen for one card, one catalog type and an optional store. It loads
 * categories from the network into the local category cache and fetches, filters and sorts items
 * per category. It also looks up redeem info and allowed balances, and keeps the cart in the
 * catalog database. Most reads start from the card-detail LiveData and the shared sort filter, so
 * a new card or a new filter reruns the switchMap chains and fetches again. Per-category,
 * per-position and per-variant results are cached in maps, so repeated calls return the same
 * instance. The companion holds stateless stock, quantity and balance calculations.
 */
package app.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.room.withTransaction

import app.wallet.api.Resource

import app.attachment.CardDetailRepo
import app.attachment.injectCardDetailRepo
import app.miles.CartItem
import catalog.CatalogType
import app.checkout2.CheckoutMapper
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.common.model.network.request.RedeemInfoRequest
import com.eldarel.common.model.network.response.CategoriesResponse
import com.eldarel.common.model.network.response.ItemsResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.DependencyComponent
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.CategoryEntity
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.model.SimpleBalance
import com.eldarel.wallet.model.CatalogStore
import com.eldarel.wallet.model.TadaCurrency
import app.dao.MilesMemberDao
import app.filter.SortFilter
import app.analytics.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.livedata.ApiCall
import app.carddetail.toCategory
import app.payment.PaymentTypeResolver
import kotlin.coroutines.CoroutineContext
import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import app.wallet.api.safeNetworkCall
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import java.util.Comparator

/**
 * Coroutines started through this repo, including the liveData builders that take its
 * coroutineContext, run on the IO dispatcher.
 */
internal class CatalogRepo(
    val sortFilter: LiveData<SortFilter>,
    val catalogType: CatalogType,
    val catalogStore: CatalogStore?,
) : DependencyComponent(), CoroutineScope {
    private val scope = CoroutineScope(Dispatchers.IO)
    val cardDetailRepo: CardDetailRepo by injectCardDetailRepo()
    /**
     * Resolved from the Koin root scope on first use; cartItems reads it while the repo is being
     * built, so in practice it resolves during construction.
     */
    internal val catalogDatabase: CatalogDatabase by lazy { getKoin()._scopeRegistry.rootScope.get<CatalogDatabase>() }

    val milesMemberDao: MilesMemberDao by lazy { catalogDatabase.milesMemberDao }
    val cardDetail: LiveData<CardDetail> = cardDetailRepo.cardDetailData
    /**
     * Read once at construction, so a later change of the card number in cardDetailRepo does not
     * reach the cart queries or the item requests.
     */
    val catalogId: String = cardDetailRepo.cardNumber
    /**
     * Cart lines for this card, catalog type and store; a null storeId is passed to the DAO as is.
     */
    val cartItems: LiveData<List<CartItem>> =
        catalogDatabase.cartItemDao.observeCartItems(catalogId, catalogType.value, catalogStore?.storeId)
    /**
     * Keyed by variant alone, so the item and storeId of the first call are kept for every later
     * call with an equal variant.
     */
    private val variantStockCache = mutableMapOf<Item.Variant, LiveData<Int?>>()
    /**
     * Per-category flags, created as true by itemsByCategory; toggleCategory flips only flags that
     * already exist here.
     */
    private val categoryToggles = mutableMapOf<CategoryEntity, MutableLiveData<Boolean>>()
    private val categoryItemsCache = mutableMapOf<CategoryEntity, LiveData<Resource<List<Item>>>>()
    /**
     * Set to Loading for each new card detail, then posted with the network result of the category
     * request.
     */
    val categoriesState = MutableLiveData<Resource<List<CategoriesResponse>>>()
    /**
     * One ApiCall per position, built once and then shared.
     */
    private val redeemInfoCache = mutableMapOf<Int, ApiCall<RedeemInfoResponse>>()

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Built once per category. The outer switchMap ignores the flag's value, so every flip only
     * rebuilds the inner switchMap on sortFilter. Once sortFilter has a value, that starts a fresh
     * ItemsLiveDataMapper load.
     */
    fun itemsByCategory(category: CategoryEntity): LiveData<Resource<List<Item>>> =
        categoryItemsCache.getOrPut(category) {
            val showingItems = categoryToggles.getOrPut(category) { MutableLiveData(true) }
            showingItems.switchMap {
                Transformations.switchMap(sortFilter, ItemsLiveDataMapper(this, category))
            }
        }

    fun toggleCategory(category: CategoryEntity) {
        val showing = categoryToggles[category]
        // The value is never null here, because the flag is created as true.
        showing?.let { it.value = !it.value!! }
    }

    /**
     * The catalogType parameter shadows the property and is the one used for the request, the
     * buyback row and the observed query.
     */
    fun categoriesByCatalog(catalogType: CatalogType): LiveData<List<CategoryEntity>> =
        Transformations.switchMap(cardDetail) { detail ->
            categoriesState.value = Resource.Loading
            liveData<List<CategoryEntity>>(Dispatchers.IO) {
                // Prefers the program's catalogId and falls back to programId. When both are
                // missing, nothing is emitted and categoriesState stays Loading.
                val catalogId = detail?.program?.catalogId?.toString() ?: detail?.programId ?: return@liveData
                val buyback = detail.buyback
                val isRedeem = detail.program.isRedeem
                // Suspends until both the request and the cache save finish, so the categories
                // observed next already include the fresh rows.
                val request = requestSaveCategoriesFor(catalogId, buyback, isRedeem, catalogType)
                //LOAD AFTER SAVE IS COMPLETED
                emitSource(cacheDatabase.voucherDao.observeCategories(catalogId, catalogType.value))
                // Posted rather than set, because this block runs on the IO dispatcher.
                categoriesState.postValue(request)
            }
        }

    /**
     * The card id is read each time cardDetail emits. A missing card id yields an error call
     * instead of a request.
     */
    fun getRedeemInfo(position: Int): ApiCall<RedeemInfoResponse> = redeemInfoCache.getOrPut(position) {
        ApiCall.switchMap(cardDetail) { detail ->
            val distributionId = detail?.card?.id
                ?: return@switchMap ApiCall.error<RedeemInfoResponse>("null distributionId")
            val request = RedeemInfoRequest(
                distributionId.toString(),
                app.getString(R.string.default_terminal_id),
                position = position,
                type = "Inventory",
                catalogType = catalogType.value
            )
            ApiCall(RedeemInfoFetcher(this, request))
        }
    }

    fun redeemInfoFor(category: CategoryEntity): ApiCall<RedeemInfoResponse> = getRedeemInfo(category.position)

    /**
     * Not cached, so each call builds a new chain. The programId is handed to SearchItemsMapper
     * and ends up as the programId parameter of fetchItemsPage.
     */
    fun fetchItems(query: String?): ApiCall<ItemsResponse> = ApiCall.switchMap(cardDetail) { detail ->
        val programId = detail?.programId ?: return@switchMap ApiCall.error<ItemsResponse>("null programId")
        ApiCall.switchMap(sortFilter, SearchItemsMapper(this, programId, query))
    }

    /**
     * Reads the current value of cardDetail once, so calling this before the card detail has
     * loaded returns an error call.
     */
    fun fetchRedeemInfo(point: Int): ApiCall<RedeemInfoResponse> = cardDetail.value?.card?.id?.let { cardId ->
        ApiCall<RedeemInfoResponse>(AllowedBalanceRequest(cardId, this, point))
    } ?: ApiCall.error("null distributionId")

    /**
     * Recomputed through ItemVariantMapper on every change to the cart.
     */
    fun variantStock(item: Item, variant: Item.Variant, storeId: String?): LiveData<Int?> =
        variantStockCache.getOrPut(variant) {
            Transformations.map(cartItems, ItemVariantMapper(item, variant, storeId))
        }

    /**
     * Returns false and writes nothing when the merged quantity would exceed maxBuy; a null maxBuy
     * means no limit. Otherwise the line is written with the new quantity added to the quantity of
     * any existing line.
     */
    suspend fun addToCart(cartItem: CartItem): Boolean {
        val maxBuy = cartItem.maxBuy
        // For non-gold items only the matching line counts. With 2 already in the cart, adding 3
        // against a maxBuy of 4 gives 5, so the add is refused.
        val existing = if (cartItem.categoryType != CardDetailType.LOGAM_MULIA) {
            catalogDatabase.cartItemDao.findCartItem(
                cardNumber = cartItem.cardNumber,
                itemId = cartItem.itemId,
                variantCode = cartItem.variantId,
                catalogType = catalogType.value,
                storeId = catalogStore?.storeId
            )
        } else {
            // For gold, every line in the store cart counts. Lines of 1 and 2 make 3; adding 2
            // against a maxBuy of 4 gives 5 and is refused, even when neither line is the same
            // item.
            val all = catalogDatabase.cartItemDao.getStoreCartItems(
                cartItem.cardNumber,
                catalogType.value,
                catalogStore?.storeId
            )
            val totalQty = all.sumOf { it.quantity }
            // Gold items share one quantity limit across the whole store cart. Adding is refused
            // up front when the existing total plus the new quantity passes maxBuy, before any
            // merging happens.
            if (maxBuy != null && totalQty + cartItem.quantity > maxBuy) return false
            all.firstOrNull {
                it.cardNumber == cartItem.cardNumber &&
                        it.itemId == cartItem.itemId &&
                        it.variantId == cartItem.variantId
            }
        }
        // For gold items, as long as quantities are not negative, this sum is at most the store
        // total checked above, so this second check cannot refuse them again.
        val totalQty = (existing?.quantity ?: 0) + cartItem.quantity
        if (maxBuy != null && totalQty > maxBuy) return false
        // Written as a copy carrying the summed quantity, so the caller's cartItem is not changed.
        catalogDatabase.cartItemDao.insertCartItem(cartItem.copy(quantity = totalQty))
        return true
    }

    /**
     * Returns the network result unchanged; saving to the cache happens as a side effect inside
     * also.
     */
    internal suspend fun requestSaveCategoriesFor(
        catalogId: String,
        buyback: CardDetail.Buyback?,
        isRedeem: Boolean,
        catalogType: CatalogType
    ): Resource<List<CategoriesResponse>> = safeNetworkCall {
        dataService.getCategories(programId = catalogId, catalogType = catalogType.value)
    }.also {
        // A failed request leaves the list empty, so only a buyback row, if there is one, can be
        // saved.
        var list = if (it is Resource.Success)
            it.data.map { response -> response.toCategory(catalogId, catalogType) }
                .toMutableList()
        else mutableListOf()

        buyback?.let { buyback ->
            // No buyback tab when the program is flagged as redeem
            if (!isRedeem) {
                when (catalogType) {
                    // The synthetic buyback category is added only for REDEEM catalogs of
                    // non-redeem programs that have buyback data. Its negative id makes
                    // fetchItemsPage send no category filter, and Int.MIN_VALUE is the lowest
                    // possible position.
                    CatalogType.REDEEM -> list.add(
                        CategoryEntity(
                            programId = catalogId,
                            id = -250,
                            displayName = buyback.categoryName ?: app.getString(R.string.label_sell_point),
                            catalogType = catalogType,
                            position = Int.MIN_VALUE,
                            name = CardDetailType.BUY_BACK.value,
                            type = CardDetailType.BUY_BACK
                        )
                    )

                    else -> Unit
                }
            }
        }
        // Nothing is saved when the list is empty, so a failed request without buyback keeps the
        // earlier cached categories. A failed request with buyback replaces them with the buyback
        // row alone.
        if (list.isNotEmpty()) it.let { cacheDatabase.withTransaction(SaveCategoriesCall(this@CatalogRepo, catalogId, catalogType, list)) }
    }

    /**
     * Requests only page 1, with 125 items per page. Blank search text and bounds left at their
     * defaults are sent as null, and toInt truncates, so a minimum of 99.9 is sent as 99.
     */
    suspend fun fetchItemsPage(
        serviceSignature: String,
        sortFilter: SortFilter,
        query: String?,
        category: CategoryEntity?
    ) = dataService.getItems(
        programId = serviceSignature,
        name = query?.takeIf(String::isNotBlank),
        cardNumber = catalogId,
        categoryId = category?.id?.takeIf { it > -1 },
        perPage = 125,
        page = 1,
        minPrice = if (sortFilter.minimumPrice <= 0) null else sortFilter.minimumPrice.toInt(),
        maxPrice = if (sortFilter.maximumPrice >= SortFilter.DEFAULT.maximumPrice) null else sortFilter.maximumPrice.toInt(),
        sortByPrice = when (sortFilter.sort) {
            // Recommended sends no price sort, so the order is left to the service.
            SortFilter.SortOrder.Recommended -> null
            SortFilter.SortOrder.HighestPrice -> "DESC"
            SortFilter.SortOrder.LowestPrice -> "ASC"
        },
        catalogType = catalogType.value,
        storeId = catalogStore?.storeId
    )

    /**
     * Same card, catalog type and store filter as cartItems, read once instead of observed.
     */
    suspend fun loadCartItems(): List<CartItem> =
        catalogDatabase.cartItemDao.getCartItems(catalogId, catalogType.value, catalogStore?.storeId)

    /**
     * Deletes this card's cart for the current catalog type and store.
     */
    suspend fun refreshCatalog() {
        catalogDatabase.cartItemDao.deleteCart(catalogId, catalogType.value, catalogStore?.storeId)
    }

    /**
     * Returns null when the card detail has not loaded or the request fails. Unlike getRedeemInfo,
     * the catalogType argument is sent as given rather than taken from the property.
     */
    suspend fun getAllowedBalance(point: Int, catalogType: String?): List<String>? {
        val cardId = cardDetail.value?.card?.id ?: return null
        val request = RedeemInfoRequest(
            distributionId = cardId.toString(),
            terminalId = app.getString(R.string.default_terminal_id),
            position = point,
            type = "Inventory",
            catalogType = catalogType
        )
        val result = safeNetworkCall {
            dataService.getRedeemInfo(request = request)
        }
        return if (result is Resource.Success) {
            // CheckoutMapper derives the allowed codes from the successful response.
            CheckoutMapper.toAllowedCodes(result.data)
        } else null
    }

    /**
     * Highest variant price; an item with null or empty variants makes the !! throw a
     * NullPointerException.
     */
    internal fun maxPrice(item: Item): Double {
        return item.variants?.maxByOrNull {
            it.price
        }?.price!!
    }

    /**
     * Lowest variant price, with the same throw on null or empty variants.
     */
    internal fun minPrice(item: Item): Double {
        return item.variants?.minByOrNull {
            it.price
        }?.price!!
    }


    /**
     * Runs inside withTransaction, so the delete, the update and the insert reach observers of the
     * category table as one change. Returns the row ids from insertAll.
     */
    private class SaveCategoriesCall(
        private val catalogRepo: CatalogRepo,
        private val key: String,
        private val catalogType: CatalogType,
        private val categories: List<CategoryEntity>,
    ) : suspend () -> LongArray {

        override suspend fun invoke(): LongArray {
            catalogRepo.cacheDatabase.transactionDao().deleteByKey(key, catalogType.value)
            catalogRepo.cacheDatabase.transactionDao().updateByKey(key, catalogType.value)
            return catalogRepo.cacheDatabase.transactionDao().insertAll(*categories.toTypedArray())
        }
    }

    class ItemsLiveDataMapper(
        private val catalogRepo: CatalogRepo,
        private val category: CategoryEntity
    ) :
        Function<SortFilter, LiveData<Resource<List<Item>>>> {
        /**
         * A new liveData for each sort filter, run in the repo's IO context. It emits Loading
         * first and then collects cardDetail as a flow, so each new card detail triggers another
         * fetch while the LiveData is active.
         */
        override fun apply(t: SortFilter): LiveData<Resource<List<Item>>> = liveData(catalogRepo.coroutineContext) {
            emit(value = Resource.Loading)
            catalogRepo.cardDetail.asFlow().collect(
                ItemsByCategoryCollector(this, category, t, catalogRepo)
            )
        }
    }

    class ItemsByCategoryCollector(
        private val liveData: LiveDataScope<Resource<List<Item>>>,
        private val category: CategoryEntity,
        private val sortFilter: SortFilter,
        private val catalogRepo: CatalogRepo,
    ) : FlowCollector<CardDetail?> {
        /**
         * A null card detail is skipped without emitting anything.
         */
        override suspend fun emit(value: CardDetail?) {
            value ?: return

            // Fetched by the category's programId with no search text; the server has already
            // received the bounds and the sort from fetchItemsPage.
            val result: Resource<ItemsResponse> = safeNetworkCall {
                catalogRepo.fetchItemsPage(category.programId, sortFilter, null, category)
            }

            // With a non-default filter, an item is kept only when its catalog-condition prices
            // lie strictly inside the bounds. Kept items are then sorted and their variants
            // trimmed by the same bounds. With bounds of 100 and 500, an item whose minimum is 150
            // and maximum is 400 is kept, but one whose minimum is exactly 100 is dropped. The
            // final sortedWith is stable, so the price order survives only among items with equal
            // sortKey.
            if (result is Resource.Success) {
                val items = Item.fromResponse(
                    response = result.data,
                    categoryId = category.id,
                    currency = value.merchant?.currency,
                    program = value.program.code,
                    catalogType = catalogRepo.catalogType,
                    outletName = value.merchant?.name,
                    outletId = value.merchant?.merchantId
                ).let { items ->
                    if (sortFilter.isDefault) items
                    else {
                        // A bound still at its default value does not filter
                        items.filter {
                            (sortFilter.minimumPrice == SortFilter.DEFAULT.minimumPrice || catalogRepo.minPriceWithCatalogCondition(it) > sortFilter.minimumPrice) &&
                                    (sortFilter.maximumPrice == SortFilter.DEFAULT.maximumPrice || catalogRepo.maxPriceWithCatalogCondition(it) < sortFilter.maximumPrice)
                        }.let { items ->
                            when (sortFilter.sort) {
                                SortFilter.SortOrder.Recommended -> items.sortedWith(
                                    RecommendedComparator()
                                )
                                SortFilter.SortOrder.LowestPrice -> items.sortedWith(
                                    LowestPriceComparator(catalogRepo)
                                )
                                SortFilter.SortOrder.HighestPrice -> items.sortedWith(
                                    HighestPriceComparator(catalogRepo)
                                )
                            }
                        }.map {
                            // Variants are filtered with the same bounds, on the same catalog price as the item.
                            it.copy(
                                variants = it.variants.filter { variant ->
                                    (sortFilter.minimumPrice == SortFilter.DEFAULT.minimumPrice || variant.catalogPrice() > sortFilter.minimumPrice) &&
                                            (sortFilter.maximumPrice == SortFilter.DEFAULT.maximumPrice || variant.catalogPrice() < sortFilter.maximumPrice)
                                }
                            )
                        }
                    }
                }.sortedWith(SortKeyComparator())

                liveData.emit(Resource.Success(items))
            } else if (result is Resource.Error) {
                // Only Success and Error reach the LiveData; any other result leaves the earlier
                // Loading in place.
                liveData.emit(result)
            }
        }

    }

    /**
     * key is the store id passed to variantStock.
     */
    class ItemVariantMapper(
        private val item: Item,
        private val variant: Item.Variant,
        private val key: String?
    ) :
        Function<List<CartItem>, Int?> {
        override fun apply(t: List<CartItem>): Int? = CatalogRepo.variantStock(item, variant, t, key)
    }

    /**
     * Builds the request when invoked, using the card id captured when fetchRedeemInfo was called.
     */
    private class AllowedBalanceRequest(
        private val cardId: Int,
        private val catalogRepo: CatalogRepo,
        private val position: Int
    ) : suspend () -> Response<RedeemInfoResponse> {
        override suspend fun invoke(): Response<RedeemInfoResponse> =
            catalogRepo.dataService.getRedeemInfo(
                request = RedeemInfoRequest(
                    distributionId = cardId.toString(),
                    terminalId = catalogRepo.app.getString(R.string.default_terminal_id),
                    position = position,
                    type = "Inventory",
                    catalogType = catalogRepo.catalogType.value
                )
            )
    }

    /**
     * Sends the request that getRedeemInfo built from the card detail of that emission.
     */
    private class RedeemInfoFetcher(
        private val catalogRepo: CatalogRepo,
        private val request: RedeemInfoRequest
    ) : suspend () -> Response<RedeemInfoResponse> {
        override suspend fun invoke(): Response<RedeemInfoResponse> =
            catalogRepo.dataService.getRedeemInfo(request = request)
    }

    /**
     * Orders items from the lowest to the highest minimum catalog-condition price.
     */
    class LowestPriceComparator(private val catalogRepo: CatalogRepo) :
        Comparator<Item> {
        override fun compare(a: Item, b: Item): Int {
            val priceA = catalogRepo.minPriceWithCatalogCondition(a)
            val priceB = catalogRepo.minPriceWithCatalogCondition(b)
            return compareValues(priceA, priceB)
        }
    }

    /**
     * The arguments are swapped, so items run from the highest maximum catalog-condition price to
     * the lowest.
     */
    class HighestPriceComparator(private val catalogRepo: CatalogRepo) :
        Comparator<Item> {
        override fun compare(a: Item, b: Item): Int {
            val priceA = catalogRepo.maxPriceWithCatalogCondition(a)
            val priceB = catalogRepo.maxPriceWithCatalogCondition(b)
            return compareValues(priceB, priceA)
        }
    }

    /**
     * Ascending score, so a lower score comes first.
     */
    class RecommendedComparator : Comparator<Item> {
        override fun compare(a: Item, b: Item): Int {
            val priceA = a.score
            val priceB = b.score
            return compareValues(priceA, priceB)
        }
    }

    /**
     * Ascending sortKey; ItemsByCategoryCollector applies it last to every item list.
     */
    class SortKeyComparator : Comparator<Item> {
        override fun compare(a: Item, b: Item): Int {
            val priceA = a.sortKey
            val priceB = b.sortKey
            return compareValues(priceA, priceB)
        }
    }

    /**
     * Each sort-filter emission yields a new ApiCall for the first page. categoryId is in fact the
     * programId from fetchItems, and no category filter is sent.
     */
    class SearchItemsMapper(
        private val catalogRepo: CatalogRepo, private val categoryId: String, private val keyword: String?
    ) : Function<SortFilter, ApiCall<ItemsResponse>> {
        override fun apply(t: SortFilter): ApiCall<ItemsResponse> = ApiCall {
            catalogRepo.fetchItemsPage(
                serviceSignature = categoryId,
                sortFilter = t,
                query = keyword,
                category = null
            )
        }
    }

    /**
     * Stateless helpers. findCartItem compares the store as text, and a null key matches a line
     * from any store.
     */
    companion object {
        /** The cart line of the same item and variant as the one being added, if any. */
        fun findCartItem(item: Item, variant: Item.Variant, cartItems: List<CartItem>, key: String?): CartItem? =
            cartItems.firstOrNull { it.itemId == item.id && it.variantId == variant.id && (key == null || it.storeId?.toString() == key) }

        /**
         * What is left of [variant]'s stock once the cart's lines of the same item and variant are
         * taken; null when its stock is not limited (or kept by the platform). A variant or item
         * disabled at the store [key] has none.
         */
        fun variantStock(item: Item, variant: Item.Variant, cartItems: List<CartItem>, key: String?): Int? {
            // An item or variant disabled at the store reports 0, even when its stock is
            // unlimited.
            if (key != null && (item.disabledStoreIds.orEmpty().contains(key) || variant.disabledStoreIds.orEmpty().contains(key))) return 0
            val stock = variant.stock?.takeIf { it.isLimited && !it.owner.equals("tada", true) } ?: return null
            // Lines are summed over the whole list given, whatever their store.
            val inCart = cartItems.filter { it.itemId == item.id && it.variantId == variant.id }.sumOf { it.quantity }
            // Stock of 10 with cart lines of 3 and 4 leaves 3; a cart holding 12 gives 0 instead
            // of -2.
            return (stock.quantity - inCart).coerceAtLeast(0)
        }

        /** Maximum quantity of [variant] that may be taken, given [cartItems] and an optional [paymentCode]. */
        fun maxQuantityFor(item: Item, variant: Item.Variant, cartItems: List<CartItem>, paymentCode: String?): Int? {
            // Converts the item, the variant and the cart to PaymentTypeResolver's models and lets
            // it decide the limit.
            val ruleItem = item.toItem2()
            val ruleVariant = variant.toVariant2()
            val ruleCart = cartItems.map { it.toOrderLine() }
            return PaymentTypeResolver.maxQuantity(ruleItem, ruleVariant, ruleCart, paymentCode)
        }

        /** Builds the [SimpleBalance] list from the allowed balances and wallets of [redeemInfo]. */
        fun toSimpleBalances(
            redeemInfo: RedeemInfoResponse,
            cardDetail: CardDetail
        ): List<SimpleBalance> {
            // Allowed balances are added first, then wallets, each in response order; a null list
            // adds nothing.
            val result = mutableListOf<SimpleBalance>()
            // Merchant decimals from CardDetail
            val decimals = cardDetail.merchant?.decimals
            redeemInfo.allowedBalances?.forEach { balance ->
                val balanceName = balance.name
                val rawAmount = balance.amount
                // Point balances are divided by their conversion rate: 5000 at a rate of 100 gives
                // an amount of 50, while the currency object keeps the raw 5000 together with the
                // rate.
                val amount = if (balance.isPoint) rawAmount / balance.conversionRate else rawAmount
                val currency = if (balance.isPoint) {
                    TadaCurrency.Point(rawAmount, TadaCurrency.CurrencyKind.BALANCE, balance.conversionRate)
                } else {
                    TadaCurrency.Balance(rawAmount, TadaCurrency.CurrencyKind.BALANCE, balance.conversionRate, decimals)
                }
                // Names containing stamps are formatted as amounts, even when the balance is
                // flagged as points.
                val nameIndicatesStamps = balanceName.contains("stamps", ignoreCase = true)
                val isRealPoint = balance.isPoint && !nameIndicatesStamps
                // Non-point balances are formatted with a fixed 2 decimals, not with the merchant
                // decimals that wallets use.
                val formatted = if (isRealPoint) PriceFormatter.formatPoint(amount)
                else PriceFormatter.formatAmount(amount, 2)
                result += SimpleBalance(
                    iconUrl = cardDetail.iconUrl ?: cardDetail.image,
                    name = balanceName,
                    formatted = formatted,
                    amount = amount,
                    currency = currency,
                    isPoint = balance.isPoint,
                    conversionRate = balance.conversionRate,
                    cardNumber = balance.cardNumber ?: cardDetail.number,
                    unitType = null,
                    type = SimpleBalance.Type.BALANCE
                )
            }
            redeemInfo.allowedWallets?.forEach { wallet ->
                val walletName = wallet.name
                // A missing wallet amount counts as 0.0.
                val amount = wallet.amount ?: 0.0
                val nameIndicatesStamps = walletName.contains("stamps", ignoreCase = true)
                // Wallets count as points by unitType rather than by a flag. Their Point currency
                // uses a rate of 1.0, and non-point wallets are formatted with the merchant
                // decimals.
                val isPoint = wallet.unitType.equals("point", ignoreCase = true)
                val formatted = if (isPoint && !nameIndicatesStamps) PriceFormatter.formatPoint(amount)
                else PriceFormatter.formatAmount(amount, decimals)
                val walletCurrency = if (isPoint && !nameIndicatesStamps) {
                    TadaCurrency.Point(wallet.amount ?: 0.0, TadaCurrency.CurrencyKind.BALANCE, 1.0)
                } else {
                    TadaCurrency.Balance(wallet.amount ?: 0.0, TadaCurrency.CurrencyKind.BALANCE, wallet.conversionRate, decimals)
                }
                result += SimpleBalance(
                    iconUrl = cardDetail.iconUrl ?: cardDetail.image,
                    name = walletName,
                    formatted = formatted,
                    amount = amount,
                    currency = walletCurrency,
                    isPoint = isPoint,
                    conversionRate = wallet.conversionRate,
                    cardNumber = cardDetail.number,
                    unitType = wallet.unitType,
                    type = SimpleBalance.Type.WALLET
                )
            }
            return result
        }
    }
}
