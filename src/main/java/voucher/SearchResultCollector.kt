/*
 * Turns voucher list results into ranked, name-filtered voucher lists and emits them into a
 * LiveData scope. A successful result is sorted again for every non-null transaction total, stored
 * unfiltered on the repo, and then narrowed to the matching names. Any other result emits null.
 */
package voucher

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.OrdersVoucherListResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import app.voucher.mapping.VoucherPromo
import app.voucher.mapping.fromOrdersData

class SearchResultCollector(
    private val totalTransaction: LiveData<Double?>,
    private val collector: LiveDataScope<List<VoucherPromo>?>,
    private val repo: ShopVoucherRepo,
    private val query: String) : FlowCollector<Resource<OrdersVoucherListResponse>> {
    override suspend fun emit(value: Resource<OrdersVoucherListResponse>) {
        if (value is Resource.Success) {
            // A LiveData flow does not complete, so this call stays suspended and emits again each
            // time the total changes.
            totalTransaction.asFlow().collect { amount ->
                if (amount != null) with(value.data.data) {
                    // The order is ascending by rankFor for the current amount.
                    val results = this.map { it.fromOrdersData() }.sortedWith { o, o1 ->
                        compareValues(o.rankFor(amount), o1.rankFor(amount))
                    }
                    repo.searchResults = results
                    // The match ignores case. Vouchers with a null name are dropped, and an empty
                    // query keeps every named voucher.
                    collector.emit(results.filter {
                        it.name?.contains(query, true) == true
                    })
                }
            }
        } else {
            collector.emit(null)
        }
    }
}
