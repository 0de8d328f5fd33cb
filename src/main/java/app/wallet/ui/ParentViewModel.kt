package app.wallet.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.attachment.CardDetailRepo
import app.attachment.provideCardDetailRepo
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.DeleteBulkRequest
import com.eldarel.common.model.network.request.MoveGroupRequest
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import com.eldarel.wallet.datasource.model.BalanceModel
import event.RewardEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.inject
import app.analytics.isFailure
import network.NetworkState

/**
 * The view model of one card's detail screen (CardDetailFragment), shared with its section
 * fragments (BaseCardDetailFragment.parentVm). It reads the card from the card's CardDetailRepo,
 * which lives in the "card_detail" Koin scope CardDetailFragment opens before it first uses this
 * model, and folds the repo's separate results (cached card, perks, redeem items, e-vouchers) into
 * one [State] the sections are built from.
 *
 * @param args the fragment's arguments: "card_detail" is the card number, "wallet_id" its wallet.
 */
class ParentViewModel(private val args: Bundle) : BaseViewModel() {

    /** The card number this screen shows. */
    val cardNumber: String = args.getString("card_detail").orEmpty()

    val cardDetailRepo: CardDetailRepo by lazy { provideCardDetailRepo() }

    /**
     * What the state of a card needs to hold for the menu handlers: the card and its e-vouchers.
     */
    abstract class ParentViewModelState {
        abstract val cardDetail: CardDetail
        abstract val evoucherList: List<EvoucherEntity>

        /** The card's e-vouchers, as the "My vouchers" entry opens them. */
        val vouchers: List<EvoucherEntity> get() = evoucherList
    }

    /**
     * One snapshot of the card: the cached detail with the perks, redeem items and e-vouchers
     * loaded with it. [privileges] are the perks the privilege entry lists.
     */
    data class State(
        override val cardDetail: CardDetail,
        val perks: List<Perk>,
        val items: List<Item>,
        override val evoucherList: List<EvoucherEntity>,
    ) : ParentViewModelState() {
        val balances: List<BalanceModel> get() = cardDetail.balances
        val privileges: List<Perk> get() = perks
    }

    /** What the promotion strip under the card shows. */
    sealed class PromoState {
        object Loading : PromoState()

        /** The merchant can be contacted from the card. */
        object Contact : PromoState()

        /** An open membership of the merchant the member may join. */
        data class Membership(val response: PrireTraDetailResponse) : PromoState()

        sealed class Reward : PromoState() {
            /** A reward ticket taken: [code] is its code while on hold, null once used. */
            data class Claimed(val code: String?, val rewardId: Int) : Reward()

            /** A reward ticket that can be used now ([isAvailable]) or not yet. */
            data class Available(val isAvailable: Boolean) : Reward()
        }
    }

    /** How many section fragments are on screen; the first one counts as seen. */
    var fragmentCount: Int = 0

    /** Whether the location permission was already asked on this screen. */
    var isPermissionRequested: Boolean = false

    /** The dynamic reward ticket in view, or null. */
    val rewardLiveData = MutableLiveData<CardDetail.GarmeVioEntity.GarmeVio?>()

    /** Set when the member taps the open-membership button. */
    val membershipClickEvent = MutableLiveData<Boolean>()

    /** Reward events to announce (the first is shown in a dialog). */
    val rewardEvents = MutableLiveData<List<RewardEvent>>()

    private val refreshing = MutableLiveData<Boolean>()

    /** The card state, rebuilt whenever one of the repo's results changes. */
    val cardDetailState: LiveData<State?> by lazy {
        val repo = cardDetailRepo
        MediatorLiveData<State?>().apply {
            val update: (Any?) -> Unit = {
                repo.cardDetailData.value?.let { detail ->
                    value = State(
                        cardDetail = detail,
                        perks = repo.perks.value.orEmpty(),
                        items = repo.itemData.value.orEmpty(),
                        evoucherList = repo.evoucher.value.orEmpty(),
                    )
                }
            }
            addSource(repo.cardDetailData, update)
            addSource(repo.perks, update)
            addSource(repo.itemData, update)
            addSource(repo.evoucher, update)
        }
    }

    /** The same state under the name the section fragments use. */
    val state: LiveData<State?> get() = cardDetailState

    /** The last load's state: loading while a load runs, then success or the failure (a load another replaced is none). */
    val networkState: LiveData<NetworkState?> by lazy {
        MediatorLiveData<NetworkState?>().apply {
            addSource(refreshing) { if (it == true) value = NetworkState.Loading }
            addSource(cardDetailRepo.result) { result ->
                value = when (result) {
                    null -> null
                    is Resource.Loading -> NetworkState.Loading
                    is Resource.Error -> if (isFailure(result)) NetworkState.Error(null, result.toString()) else value
                    else -> NetworkState.Success
                }
            }
        }
    }

    /** True while the card is loading and nothing of it is cached yet (the shimmer shows). */
    val loading: LiveData<Boolean?> by lazy {
        MediatorLiveData<Boolean?>().apply {
            val update: (Any?) -> Unit = {
                value = networkState.value is NetworkState.Loading && cardDetailRepo.cardDetailData.value == null
            }
            addSource(networkState, update)
            addSource(cardDetailRepo.cardDetailData, update)
        }
    }

    /**
     * True when the card load found the location permission missing (the repo's flag), so the
     * screen asks for it once.
     */
    val locationPermissionRequest: LiveData<Boolean> by lazy { cardDetailRepo.displayLiveData }

    /** Whether the card has to be registered first; cleared by the screen once handled. */
    val registrationPrompt: MutableLiveData<CardDetailRepo.DisplayFlag?> by lazy {
        MediatorLiveData<CardDetailRepo.DisplayFlag?>().apply {
            addSource(cardDetailRepo.displayFlag) { value = it }
        }
    }

    /** True when the card's subscription has ended. */
    val expired: LiveData<Boolean> by lazy {
        cardDetailState.map { state ->
            val subscription = state?.cardDetail?.cardSubscription
            subscription != null && !subscription.isActive
        }
    }

    /** What the promotion strip shows: a reward ticket in view, else contact, else nothing. */
    val promoState: LiveData<PromoState?> by lazy {
        MediatorLiveData<PromoState?>().apply {
            val update: (Any?) -> Unit = {
                val reward = rewardLiveData.value
                val detail = cardDetailState.value?.cardDetail
                value = when {
                    networkState.value is NetworkState.Loading && detail == null -> PromoState.Loading
                    reward != null -> PromoState.Reward.Available(isAvailable = (reward.count ?: 0) > 0)
                    detail?.conditions?.isChatAllowed == true -> PromoState.Contact
                    else -> null
                }
            }
            addSource(rewardLiveData, update)
            addSource(cardDetailState, update)
            addSource(networkState, update)
        }
    }

    private val walletApi: WalletApi by inject()

    /** The card's wallet entry: the "wallet_id" argument, else the cached card's. */
    private val walletId: Long?
        get() = args.getLong("wallet_id").takeIf { it != 0L } ?: cardDetailState.value?.cardDetail?.walletId

    /** Moves the card to a wallet group (HIDE hides it, DEFAULT shows it again). */
    fun moveGroup(group: MoveGroupRequest.Group, callback: (Resource<*>) -> Unit) {
        val id = walletId ?: return callback(Resource.Error.Message("wallet id"))
        callback(Resource.Loading)
        scope.launch(Dispatchers.IO) {
            val result = safeNetworkCall {
                walletApi.moveGroupItemWallet(request = MoveGroupRequest(listOf(id), group.value))
            }
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    /** Removes the card from the member's wallet. */
    fun removeCard(callback: (Resource<*>) -> Unit) {
        val id = walletId ?: return callback(Resource.Error.Message("wallet id"))
        callback(Resource.Loading)
        scope.launch(Dispatchers.IO) {
            val result = safeNetworkCall { walletApi.deleteBulkWallet(request = DeleteBulkRequest(listOf(id))) }
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    /** Loads the card again from the server (the cached card shows meanwhile). */
    fun loadCardDetail() {
        refreshing.value = true
        scope.launch(Dispatchers.IO) {
            // loaded by the wallet id it was opened with, else the cached card's (insertCard reads it); a card
            // not cached yet (just added) has neither and loads by its number all the same
            val id = args.getLong("wallet_id").takeIf { it != 0L } ?: cardDetailRepo.cacheDatabase.merchantDao.insertCard(cardNumber)
            cardDetailRepo.run { cancelRequest(); doRequest(id ?: 0L) }
        }
    }

    /** Same as [loadCardDetail]; the name the card actions use. */
    fun reload() = loadCardDetail()

    /** Pull to refresh: true starts a load, false only stops the indicator. */
    fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) loadCardDetail() else refreshing.value = false
    }
}
