package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import app.attachment.WalletItem
import app.attachment.WalletListRepository
import app.livedata.Listing
import app.member.User
import app.ui.BannerProvider
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import app.wallet.cardlist.WalletSelectionViewModel
import com.eldarel.common.model.network.response.CardListResponse
import com.eldarel.common.model.network.response.VoucherListResponse
import com.eldarel.common.model.network.response.WalletResponse
import com.eldarel.common.model.remote_config.Banner
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.entity.Wallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.koin.core.inject
import push.NotificationBroadcast

/**
 * The home screen's state, shared (activity scope) by HomeWalletFragment, its card list page
 * (WalletCardListFragment) and the wallet's voucher list. Cards and vouchers are paged from the
 * cache database, which WalletListRepository fills page by page from getCards / getVouchers.
 * The selection across those hosts and the hide / remove calls come from WalletSelectionViewModel.
 */
class HomeViewModel : WalletSelectionViewModel(), BannerProvider {

    override val walletApi: WalletApi by inject()

    /** Visible (not hidden) items only; the archive reads the hidden ones. */
    override val localSource: WalletListRepository by lazy { WalletListRepository(scope, false) }

    override val coroutineScope: CoroutineScope
        get() = scope

    private val appDatabase: AppDatabase by inject()

    /** WalletCardListFragment keeps it false: the empty state has no subtitle. */
    val showEmptySubtitle = MutableLiveData(false)

    /** Armed on every reload of the card list; the first list with a main card opens it once. */
    val shouldOpenMainCard = MutableLiveData(true)

    /** Set when a voucher changed elsewhere and the voucher list should reload on return. */
    val refreshPending = MutableLiveData(false)

    /** Fires whenever the selection becomes empty (cleared, hidden, removed), so every host
     *  clears its adapter's tracker. */
    val clearSelectionEvent: LiveData<Unit> = MediatorLiveData<Unit>().apply {
        addSource(selectedWallets) { if (it.isNullOrEmpty()) value = Unit }
    }

    /** The union of the selections of all hosts. */
    val selectedItems: LiveData<List<WalletItem>>
        get() = selectedWallets

    private val cardCallback by lazy {
        localSource.WalletBoundryCallback<WalletItem.CardItem, List<CardListResponse>>(scope, Wallet.ItemType.Card)
    }

    private val voucherCallback by lazy {
        localSource.WalletBoundryCallback<WalletItem.VoucherItem, List<VoucherListResponse>>(scope, Wallet.ItemType.Voucher)
    }

    val cardListing: Listing<WalletItem.CardItem, List<CardListResponse>> by lazy {
        val factory = localSource.database.walletDao.getCardsPagingSource(false)
            .map { WalletItem.CardItem(it) }
        Listing(
            pagedList = LivePagedListBuilder(factory, PAGE_SIZE)
                .setBoundaryCallback(cardCallback)
                .build(),
            networkState = cardCallback.zeroResult,
            refreshState = cardCallback.endResult,
            refresh = { cardCallback.fetchMoreClear() },
            retry = { cardCallback.fetchMoreClear() }
        )
    }

    val voucherListing: Listing<WalletItem.VoucherItem, List<VoucherListResponse>> by lazy {
        val factory = localSource.database.walletDao.getVouchersPagingSource(false)
            .map { WalletItem.VoucherItem(it) }
        Listing(
            pagedList = LivePagedListBuilder(factory, PAGE_SIZE)
                .setBoundaryCallback(voucherCallback)
                .build(),
            networkState = voucherCallback.zeroResult,
            refreshState = voucherCallback.endResult,
            refresh = { voucherCallback.fetchMoreClear() },
            retry = { voucherCallback.fetchMoreClear() }
        )
    }

    /** The logged-in user as stored by the login (name, photo), with the unread notification count asked of the server. */
    fun profile(): LiveData<User> {
        scope.launch(Dispatchers.IO) {
            val unread = safeNetworkCall { walletApi.getUnreadNotificationCount() }
            val user = appDatabase.userDao().getUser()
            if (unread is Resource.Success && user != null) appDatabase.userDao().updateUser(user.copy(unreadCount = unread.data.count))
        }
        return appDatabase.userDao().observeUser()
    }

    /** Pushes received and stored by the push handler, newest first. */
    fun notifications(): LiveData<List<NotificationBroadcast>> =
        appDatabase.getNotificationDao().observeAll()

    fun banner(tag: Banner.Tag): LiveData<Banner?> = getBannerByTag(tag)

    fun dismissBanner(banner: Banner) = setBannerRead(banner)

    /** Number of vouchers loaded in the wallet's voucher list. */
    fun voucherCount(): LiveData<Int?> = voucherListing.pagedList.map { it.size }

    fun selectedCards(): LiveData<List<WalletItem>> = selectedWallets

    /** The pulse hint on the select button: asked for while the wallet holds cards. */
    fun showPulse(): LiveData<Boolean?> = localSource.count.map { it > 0 }

    /** Reloads the first page of cards and vouchers from the server. */
    fun refresh() {
        cardListing.refresh()
        voucherListing.refresh()
    }

    /** Loads the first page of cards (the list itself is read from the cache meanwhile). */
    fun loadCards() {
        cardListing.refresh()
    }

    /** The voucher list's selection bar "hide" confirmation (LoadVouchersAction): hides the selected items, then reloads. */
    fun loadVouchers(callback: (Resource<List<WalletResponse>>) -> Unit) =
        hideSelectedWallets { result ->
            if (result is Resource.Success) voucherListing.refresh()
            callback(result)
        }

    /** A pull to refresh drops the selection first. */
    fun onSwipeRefresh() {
        clearSelection()
    }

    fun isOnSelectionMode(): Boolean = hasSelection()

    fun isSelectionMode(): Boolean = hasSelection()

    fun hideCards(ids: List<Long>, callback: (Resource<List<WalletResponse>>) -> Unit) =
        hideWallets(ids) { result ->
            if (result is Resource.Success) cardListing.refresh()
            callback(result)
        }

    fun removeCards(ids: List<Long>, callback: (Resource<ResponseBody>) -> Unit) =
        deleteWallets(ids) { result ->
            if (result is Resource.Success) cardListing.refresh()
            callback(result)
        }

    /** The voucher list's "remove" confirmation. */
    fun redeemVoucher(ids: List<Long>, callback: (Resource<ResponseBody>) -> Unit) =
        deleteWallets(ids) { result ->
            if (result is Resource.Success) voucherListing.refresh()
            callback(result)
        }

    /** The voucher list's "hide" confirmation. */
    fun removeVoucher(ids: List<Long>, callback: (Resource<List<WalletResponse>>) -> Unit) =
        hideWallets(ids) { result ->
            if (result is Resource.Success) voucherListing.refresh()
            callback(result)
        }

    companion object {
        private const val PAGE_SIZE = 45
    }
}
