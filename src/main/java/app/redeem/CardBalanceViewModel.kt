/*
 * Exposes card detail, the items of one category and that category's redeem info, all taken from
 * the injected CatalogRepo. It also maps redeem info plus card detail into a Loading, Loaded or
 * Failed balance state. selectCategory forwards category toggles to the repository.
 */
package app.redeem

import androidx.lifecycle.LiveData
import app.catalog.CatalogRepo
import app.livedata.ApiCall
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CategoryEntity
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.model.SimpleBalance
import livedata.combine.combineTwo
import org.koin.core.inject

class CardBalanceViewModel(private val category: CategoryEntity) : BaseViewModel() {
    private val repository: CatalogRepo by inject()

    /**
     * Loaded carries balances built by CatalogRepo.toSimpleBalances from the success data and the
     * card detail, while Failed keeps the whole error resource.
     */
    sealed class BalanceState {
        object Loading : BalanceState()
        class Loaded(val balances: List<SimpleBalance>) : BalanceState()
        class Failed(val failedState: Resource.Error) : BalanceState()
    }

    val cardDetail: LiveData<CardDetail> = repository.cardDetail

    init {
        repository.catalogType
    }

    val items: LiveData<Resource<List<Item>>> = repository.itemsByCategory(category)

    val redeemInfo: ApiCall<RedeemInfoResponse> = repository.redeemInfoFor(category)

    /**
     * This block must stay below the redeemInfo and cardDetail declarations, because Kotlin runs
     * initializers in order and both would still be null here otherwise.
     */
    init {
        // The combined balance state is built here but not kept
        redeemInfo.combineTwo(cardDetail) { info, detail ->
            when {
                // A missing value from either source yields null rather than a state, so even
                // Loading is produced only once both values exist.
                info == null -> null
                detail == null -> null
                info is Resource.Loading -> BalanceState.Loading
                info is Resource.Success -> BalanceState.Loaded(CatalogRepo.toSimpleBalances(info.data, detail))
                info is Resource.Error -> BalanceState.Failed(info)
                else -> null
            }
        }
    }

    /**
     * Only the repository toggles the category, so the constructor category that items and
     * redeemInfo were built from stays unchanged.
     */
    fun selectCategory(category: CategoryEntity) {
        repository.toggleCategory(category)
    }
}
