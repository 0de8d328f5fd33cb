package app.catalog

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import app.filter.SortFilter
import catalog.CatalogType
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.RedeemInfoRequest
import com.eldarel.common.model.network.response.ItemsResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CategoryEntity
import com.eldarel.wallet.datasource.db.cache.entity.Item
import kotlinx.coroutines.flow.FlowCollector
import app.livedata.ApiCall
import retrofit2.Response
import java.util.Comparator

class CatalogRepo(val app: Application) {

    private class SaveCategoriesCall(
        private val catalogRepo: CatalogRepo,
        private val key: String,
        private val catalogType: CatalogType,
        private val categories: List<CategoryEntity>,
    ) : suspend () -> LongArray {

        override suspend fun invoke(): LongArray {
            // The delete, update and insert run in this order so rows for this key and catalog
            // type are cleared before the new categories go in; they are separate DAO calls, not
            // one transaction here.
            catalogRepo.database.transactionDao().deleteByKey(key, catalogType.value)
            catalogRepo.database.transactionDao().updateByKey(key, catalogType.value)
            // Returns the ids produced by insertAll, one per category.
            return catalogRepo.database.transactionDao().insertAll(*categories.toTypedArray())
        }
    }

    class ItemsLiveDataMapper(
        private val catalogRepo: CatalogRepo,
        private val category: CategoryEntity
    ) :
        Function<SortFilter, LiveData<Resource<List<Item>>>> {
        /**
         * Each new SortFilter builds a new LiveData, which starts with Loading and then follows
         * cardDetail.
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
        override suspend fun emit(value: CardDetail?) {
            // A null card detail emits nothing, so the LiveData stays at Loading until a non-null
            // value arrives.
            value ?: return

            // Runs once per card detail emission, so each change to cardDetail refetches the first
            // page and emits a fresh list.
            val result: Resource<List<Item>> = safeNetworkCall {
                catalogRepo.fetchItemsPage(category.id, sortFilter, null, category)
            }

            if (result is Resource.Success) {
                val items = Item.fromResponse(
                    response = result.data,
                    categoryId = category.id,
                    currency = value.conditions.code,
                    program = value.program.code,
                    catalogType = catalogRepo.catalogType,
                    outletName = value.merchant?.name,
                    outletId = value.merchant?.merchantId
                ).let { items ->
                    if (sortFilter.isDefault()) items
                    else {
                        // A bound still at its default value does not filter
                        items.filter {
                            (sortFilter.minimumPrice == SortFilter.default.minimumPrice || catalogRepo.minPriceWithCatalogCondition(it) > sortFilter.minimumPrice) &&
                                    (sortFilter.maximumPrice == SortFilter.default.maximumPrice || catalogRepo.maxPriceWithCatalogCondition(it) < sortFilter.maximumPrice)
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
                            // Variants are filtered with the same bounds but on the raw variant
                            // price, not the catalog-condition price used for the item, so an item
                            // can pass the filter and still end up with an empty variant list.
                            it.copy(
                                variants = it.variants?.filter { variant ->
                                    (sortFilter.minimumPrice == SortFilter.default.minimumPrice || variant.price.value > sortFilter.minimumPrice) &&
                                            (sortFilter.maximumPrice == SortFilter.default.maximumPrice || variant.price.value < sortFilter.maximumPrice)
                                }
                            )
                        }
                    }
                }.sortedWith(SortKeyComparator())

                liveData.emit(Resource.Success(items))
            } else if (result is Resource.Error) {
                liveData.emit(result)
            }
        }

    }

    class ItemVariantMapper(
        private val item: Item,
        private val variant: Item.Variant,
        private val key: String
    ) :
        Function<List<Item.Variant>, Any?> {
        /**
         * Delegates to mapVariant with the item, its selected variant, the observed variant list
         * and the key.
         */
        override fun apply(t: List<Item.Variant>): Any? = CatalogRepo.mapVariant(item, variant, t, key)
    }

    private class AllowedBalanceRequest(
        private val cardId: String,
        private val catalogRepo: CatalogRepo,
        private val amount: Int
    ) : suspend () -> Response<RedeemInfoResponse> {
        override suspend fun invoke(): Response<RedeemInfoResponse> =
            catalogRepo.walletApi.getRedeemInfo(
                request = RedeemInfoRequest(
                    cardCode = cardId,
                    terminalId = catalogRepo.app.getString(R.string.default_terminal_id),
                    amount = amount,
                    description = "Inventory",
                    catalogType = catalogRepo.catalogType.value
                )
            )
    }

    private class RedeemInfoFetcher(
        private val catalogRepo: CatalogRepo,
        private val request: RedeemInfoRequest
    ) : suspend () -> Response<RedeemInfoResponse> {
        override suspend fun invoke(): Response<RedeemInfoResponse> =
            catalogRepo.walletApi.getRedeemInfo(request = request)
    }

    class LowestPriceComparator(private val catalogRepo: CatalogRepo) :
        Comparator<Item> {
        override fun compare(a: Item, b: Item): Int {
            val priceA = catalogRepo.minPriceWithCatalogCondition(a)
            val priceB = catalogRepo.minPriceWithCatalogCondition(b)
            // Ascending by minimum catalog-condition price; compareValues puts null before any
            // value.
            return compareValues(priceA, priceB)
        }
    }

    class HighestPriceComparator(private val catalogRepo: CatalogRepo) :
        Comparator<Item> {
        override fun compare(a: Item, b: Item): Int {
            val priceA = catalogRepo.maxPriceWithCatalogCondition(a)
            val priceB = catalogRepo.maxPriceWithCatalogCondition(b)
            // Arguments are swapped so the highest maximum price comes first.
            return compareValues(priceB, priceA)
        }
    }

    class RecommendedComparator : Comparator<Item> {
        override fun compare(a: Item, b: Item): Int {
            val priceA = a.score
            val priceB = b.score
            // Ascending by score, so the lowest score comes first.
            return compareValues(priceA, priceB)
        }
    }

    class SortKeyComparator : Comparator<Item> {
        override fun compare(a: Item, b: Item): Int {
            val priceA = a.sortKey
            val priceB = b.sortKey
            return compareValues(priceA, priceB)
        }
    }

    class SearchItemsMapper(
        private val catalogRepo: CatalogRepo, private val categoryId: String, private val keyword: String
    ) : Function<SortFilter, ApiCall<ItemsResponse>> {
        /**
         * Passes category as null, unlike the category listing, so only categoryId and keyword
         * shape the search request.
         */
        override fun apply(t: SortFilter): ApiCall<ItemsResponse> = ApiCall {
            catalogRepo.fetchItemsPage(
                categoryId = categoryId,
                sortFilter = t,
                keyword = keyword,
                category = null
            )
        }
    }
}
