package distribution

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.response.StoreDetailResponse
import com.eldarel.wallet.base.BaseCardDetailFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.launch
import org.koin.core.inject

class DistributionViewModel : BaseCardDetailFragment.BaseViewModel() {

    private val repository: WalletApi by inject()

    val state: LiveData<UiState?>

    sealed class UiState {
        class StoreResult(
            val stores: List<StoreDetailResponse>
        ) : UiState()

        class DistributorResult(
            val distributors: List<CardDetail.Program.Distributor>
        ) : UiState()
    }

    init {
        // Refresh is triggered once when the view model is created, not on every observer. It runs in
        // the card's repo scope, since this model is shared by the rebuilt sections and belongs to
        // none of them.
        cardDetailRepo.scopedRepo.scope.launch { cardDetailRepo.refresh() }

        // Distributors sorted by name; compareValues orders a null name before any non-null one.
        val distributors = cardDetail.map {
            it?.program?.redeemCards?.sortedWith { o1, o2 ->
                compareValues(o1.name, o2.name)
            }
        }

        // Priority: non-empty dynamic rewards first, then card acceptance when exactly one
        // distributor exists, otherwise the distributor list; null when no distributors are known.
        state = cardDetail.map {
            val rewards = it?.garmeVio?.stores
            if (rewards != null && rewards.isNotEmpty()) {
                UiState.StoreResult(rewards)
            } else if (it?.cardAcceptance != null && it.program?.redeemCards?.size == 1) {
                UiState.StoreResult(it.cardAcceptance)
            } else {
                it?.program?.redeemCards?.let { it1 -> UiState.DistributorResult(it1) }
            }
        }
    }
}
