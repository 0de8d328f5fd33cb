/*
 * This class is the builder block of a liveData for voucher search. A blank query replays cached
 * results when the repo marks them loaded. Otherwise a non-blank query is sent to the remote promo
 * search, and if that gives nothing, the repo's listRequest is collected through
 * SearchResultCollector. It reads and writes resultsLoaded on the shared repo.
 */
package voucher

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import app.voucher.mapping.VoucherPromo
import app.voucher.mapping.fromOrdersData
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall

class SearchResultFlow(
    private val query: String,
    private val repo: ShopVoucherRepo,
    private val priceData: LiveData<Double?>
) : suspend (LiveDataScope<List<VoucherPromo>?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<List<VoucherPromo>?>) {
        // A blank query with results already loaded re-emits the selected voucher and the cached results
        if(query.isBlank() && repo.resultsLoaded) {
            val selected = listOfNotNull(repo.selectedVoucher.value)
            // The selected voucher comes first, and distinct drops its second copy from the cached
            // list.
            scope.emit((selected + (repo.searchResults ?: emptyList())).distinct())
            return
        }

        // This is cleared before fetching, so the cached branch is skipped until resultsLoaded is
        // set true again.
        repo.resultsLoaded = false

        val results = if(query.isBlank()) {
            null
        } else {
            val response = safeNetworkCall(PromoSearchRequest(repo, query))
            // Any response other than Success counts as no results.
            if (response is Resource.Success) response.data.data.map { it.fromOrdersData() } else null
        }

        // A failed search, an empty list and a blank query all fall back to listRequest.
        if(!results.isNullOrEmpty()) {
            scope.emit(results)
        } else {
            // A flow backed by LiveData does not complete on its own, so this collect suspends
            // until the liveData's coroutine is cancelled, handing every listRequest update to the
            // collector.
            repo.listRequest.asFlow().collect(SearchResultCollector(priceData, scope, repo, query))
        }
    }
}
