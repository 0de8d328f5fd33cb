/*
 * Exposes catalog data from the injected repository as LiveData for a screen, filtered by this
 * view model's catalog type. A flag is derived from the repository's category request state, the
 * search query and the category list. The selected index picks a category from that list, loads
 * its redeem info and combines it with the card detail into a balance state. Properties initialize
 * in declaration order, so each one that reads another must stay below it.
 */
package com.eldarel.catalog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.catalog.CatalogRepo
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CategoryEntity
import com.eldarel.wallet.datasource.db.cache.entity.Item
import catalog.CatalogType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import livedata.combine3 as combineThree
import livedata.combine.combineTwo
import org.koin.core.inject
import app.redeem.CardBalanceViewModel.BalanceState
import viewmodel.WalletStateViewModel

class CatalogViewModel(sortFilter: WalletStateViewModel, bundle: Bundle?) : BaseViewModel() {
    var parcelableState: Parcelable? = null

    private val walletApi: WalletApi by inject()

    internal val catalogRepo: CatalogRepo by inject()

    /**
     * Reading catalogRepo here resolves the lazy injection during construction.
     */
    val catalogType: CatalogType = catalogRepo.catalogType
    val store = catalogRepo.catalogStore
    val sortOptions = sortFilter._state
    val cardDetail = catalogRepo.cardDetail
    /**
     * Null when no bundle is passed or the key is missing.
     */
    val defaultVoucherId = bundle?.getString("arg-default-voucher")

    val searchQuery = MutableLiveData<String>()

    /**
     * Must stay below catalogType, which it reads during initialization.
     */
    val items: LiveData<List<CategoryEntity>> = catalogRepo.categoriesByCatalog(catalogType)

    /**
     * True only when the request is loading, the list is null or empty, and the term is null or
     * blank; a non-empty list or typed query makes it false.
     */
    val redeemEnabled = combineThree(
        catalogRepo.categoriesState, searchQuery, items
    ) { request, term, res: List<CategoryEntity>? ->
        request is Resource.Loading && res.isNullOrEmpty() && term.isNullOrBlank()
    }

    val balances = catalogRepo.cartItems
    val selectedIndex = MutableLiveData(0)

    val isBuy get() = catalogType == CatalogType.BUY

    fun redeem(category: Item.Category) = catalogRepo.getRedeemInfo(category.id)

    // Loads the redeem info of the category at the selected index and maps it to a balance state.
    val balanceDisplay = liveData<Resource<RedeemInfoResponse>> {
        // combine emits only after both flows have emitted. An index past the list end, for
        // example 3 in a two-item list, gives null. Nothing is emitted then, so the previous
        // source stays attached.
        selectedIndex.asFlow()
            .combine(items.asFlow()) { index, items ->
                index?.let { items?.getOrNull(index) }
            }
            .collect { item ->
                if (item != null) {
                    // emitSource detaches the previously emitted source, so only the latest
                    // selected category feeds this LiveData.
                    emitSource(catalogRepo.redeemInfoFor(item))
                }
            }
    }
        .combineTwo(catalogRepo.cardDetail) { resource: Resource<RedeemInfoResponse>?, cardDetail: com.eldarel.wallet.datasource.db.cache.entity.CardDetail? ->
            when {
                // Stays null until both the redeem resource and the card detail are present.
                resource == null -> null
                cardDetail == null -> null
                resource is Resource.Loading -> BalanceState.Loading
                resource is Resource.Success -> {
                    val redeemBalances =
                        CatalogRepo.toSimpleBalances(resource.data, cardDetail)
                    BalanceState.Loaded(redeemBalances)
                }
                resource is Resource.Error -> BalanceState.Failed(resource)
                else -> null
            }
        }

    val pendingIndex: MutableLiveData<Int?> = MutableLiveData(null)

    var itemStates = mutableMapOf<CategoryEntity, Parcelable?>()
}
