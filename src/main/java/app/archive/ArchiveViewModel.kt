/*
 * Exposes card and voucher listings for an archive screen and deletes a selection of items through
 * one bulk API call. The repository is injected with this view model's scope, and both listings
 * are built from it once at construction. A deletion goes to the server first, then to the local
 * database only if the server succeeds, and the caller's callback gets the result either way.
 */
package app.archive

import app.analytics.AnalyticsTracker
import app.attachment.WalletItem
import app.attachment.WalletListRepository
import app.livedata.Listing
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import app.wallet.cardlist.WalletSelectionViewModel
import com.eldarel.common.model.network.request.DeleteBulkRequest
import com.eldarel.common.model.network.response.CardListResponse
import com.eldarel.common.model.network.response.VoucherListResponse
import com.eldarel.wallet.datasource.db.cache.entity.Wallet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class ArchiveViewModel : WalletSelectionViewModel() {

    override val walletApi: WalletApi by inject()

    /**
     * The repository is resolved lazily, so its first use in init creates it with this view
     * model's scope and the true flag.
     */
    override val localSource: WalletListRepository by inject { parametersOf(scope, true) }

    private val cardsResult: Listing<WalletItem.CardItem, List<CardListResponse>>
    private val vouchersResult: Listing<WalletItem.VoucherItem, List<VoucherListResponse>>

    /**
     * Each listing is built once here, and the getters below always return these same instances.
     */
    init {
        cardsResult = localSource.getResult(Wallet.ItemType.Card)

        vouchersResult = localSource.getResult(Wallet.ItemType.Voucher)
    }

    fun doDeleteCards(
        type: Wallet.ItemType,
        selection: List<Long>,
        callback: (response: Resource<ResponseBody?>) -> Unit
    ) {
        // The action is tracked before the request, so it is recorded even when the delete fails.
        AnalyticsTracker.instance.trackAction("Delete Card")
        scope.launch(Dispatchers.Main) {
            // The whole selection goes in one request, so the server gets all ids together.
            val request = DeleteBulkRequest(selection)
            val result = safeNetworkCall {
                walletApi.deleteBulkWallet(request = request)
            }

            // Local rows change only on Resource.Success; any other result leaves the database as
            // it was but is still passed to the callback.
            when (result) {
                is Resource.Success -> {
                    when (type) {
                        Wallet.ItemType.Card -> {
                            localSource.database.walletDao().deleteVouchers(selection)
                        }
                        Wallet.ItemType.Voucher -> {
                            localSource.database.walletDao().deleteCards(selection)
                        }
                    }
                }
                else -> {}
            }

            // The callback runs on Main once the local delete is done, so the cache no longer
            // holds the deleted rows when it fires.
            launch(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    val cards: Listing<WalletItem.CardItem, List<CardListResponse>> get() = cardsResult
    val vouchers: Listing<WalletItem.VoucherItem, List<VoucherListResponse>> get() = vouchersResult
}
