/*
 * Builds ApiCall objects for perk details and referral counts, running them on the IO dispatcher
 * within the given scope's coroutine context. The referral-count call also writes each successful
 * result into the local cache database.
 */
package app.attachment

import com.eldarel.common.model.network.request.ReferralHistoriesRequest
import com.eldarel.wallet.base.DependencyComponent
import app.carddetail.toReferralCount
import app.livedata.ApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ReferralRepo(viewModelScope: CoroutineScope) : DependencyComponent() {

    private val scope = viewModelScope

    /**
     * The context passed keeps the scope's Job but swaps in Dispatchers.IO as the dispatcher.
     */
    fun fetchPerks(perkId: Int, cardId: Int) = ApiCall(scope.coroutineContext + Dispatchers.IO,
        call = {
            dataService.getPerkDetail(perkId = perkId, card_program_id = cardId)
        })

    /**
     * The count is converted with the programId and page number attached before being cached.
     */
    fun fetchReferralCount(programId: String, pageNumber: Int) =
        ApiCall(
            scope.coroutineContext + Dispatchers.IO,//io thread
            call = {
                dataService.getReferralCount(request = ReferralHistoriesRequest(programId, pageNumber))
            }
        ).onSuccess {
            // cache the fetched count for this program and page
            cacheDatabase.referralCountDao().insert(it.toReferralCount(programId, pageNumber))
        }
}
