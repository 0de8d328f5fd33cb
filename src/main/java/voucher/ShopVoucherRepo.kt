/*
 * Holds the voucher state for one card and shop: the unfiltered list request, a searchable result
 * stream and the selected voucher. Each new searchQuery value makes switchMap swap in a fresh
 * search LiveData. The check call pre-selects a voucher at most once, and only while nothing is
 * selected. voucherCount is derived from the list request's result.
 */
package voucher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.OrdersVoucherCheckRequest
import com.eldarel.common.model.network.request.OrdersVoucherListRequest
import com.eldarel.common.model.network.response.OrdersVoucherListResponse
import com.eldarel.wallet.base.DependencyComponent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import app.livedata.ApiCall
import app.voucher.mapping.VoucherPromo
import app.voucher.mapping.fromHighestVoucher
import app.voucher.mapping.fromOrdersData
import app.voucher.mapping.fromVoucherList

class ShopVoucherRepo(totalTransaction: LiveData<Double?>, val cardNumber: String, val shopId: Int, internal val voucherCode: String?) : DependencyComponent() {

    /**
     * reset sets this only after a search has stored results.
     */
    internal var resultsLoaded = false
    /**
     * The ranked, unfiltered list that SearchResultCollector stored last.
     */
    internal var searchResults: List<VoucherPromo>? = null

    /**
     * Passes a null query, so the whole list is fetched.
     */
    internal val listRequest = ApiCall {
        dataService.ordersVoucherList(OrdersVoucherListRequest(cardNumber, shopId, null))
    }

    val selectedVoucher = MutableLiveData<VoucherPromo?>(null)

    val searchQuery = MutableLiveData("")
    val searchResult = Transformations.switchMap(searchQuery) { input ->
        liveData(block = SearchResultFlow(input, this@ShopVoucherRepo, totalTransaction))
    }

    internal var checkEnabled = true

    // Once, pre-selects the voucher matching voucherCode (or the highest voucher)
    // as soon as the transaction total reaches its minimum.
    val checkResponse = ApiCall {
        dataService.ordersVoucherCheck(OrdersVoucherCheckRequest(cardNumber, shopId))
    }.onSuccess {
        // Skips pre-selection if the user has already picked a voucher or if it has already run
        // once.
        if (selectedVoucher.value == null && checkEnabled) {
            checkEnabled = false
            val checkVoucher = if (voucherCode.isNullOrBlank()) {
                it.highestVoucher?.fromHighestVoucher()
            } else {
                // With a code, the full list is searched for a top-level voucher, or for a nested
                // entry, whose code matches.
                val listResponse = safeNetworkCall {
                    dataService.ordersVoucherList(OrdersVoucherListRequest(cardNumber, shopId))
                }
                // The fold keeps the last match. For example, if A's own code and an entry inside
                // B both equal the code, B's entry wins. If nothing matches or the call fails, the
                // highest voucher is used instead.
                listResponse.let { response ->
                    (response as? Resource.Success<OrdersVoucherListResponse>)?.data?.data?.map {
                        it.fromOrdersData()
                    }
                }?.fold(null) { acc: VoucherPromo?, voucher: VoucherPromo ->
                    if (voucher.code == voucherCode) voucher
                    else voucher.vouchers.find { it.voucherCode == voucherCode }?.let { voucher.fromVoucherList(it) } ?: acc
                }.let { success ->
                    success
                } ?: it.highestVoucher?.fromHighestVoucher()
            }
            // This waits for the first total at or above the minimum and posts the voucher
            // once. A null minimum counts as 0.0.
            totalTransaction.asFlow().first { amount ->
                amount != null && amount >= (checkVoucher?.minTransaction ?: 0.0)
            }
            selectedVoucher.postValue(checkVoucher)
        }
    }

    /**
     * A null response maps to a null count.
     */
    val voucherCount: LiveData<Int?> = listRequest.result.map(ListCountMapper)

    fun reset() {
        // Clearing the query makes switchMap restart the search with an empty filter.
        if (searchResults != null) resultsLoaded = true
        searchQuery.value = ""
    }
}
