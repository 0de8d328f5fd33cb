/*
 * Claims a reward for a card over the network and, when the claim succeeds, carries the result
 * through the rest of the flow. A successful claim is saved to the database. If the fragment is
 * the card's reward screen, the claimed ticket is animated. The e-voucher detail is then fetched
 * and handed, on the main thread, to UseRewardEvoucherCoroutine, and the card detail is refreshed
 * in its repository's own scope. An error response goes to UseRewardFailureCoroutine instead.
 */
package navigation

import androidx.appcompat.app.AlertDialog
import com.eldarel.common.model.network.request.ClaimGarmeVioRequest
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.member.ClaimGarmeVio
import app.attachment.provideCardDetailRepo
import com.eldarel.wallet.common.widget.TadaTicketView
import com.eldarel.wallet.ui.home.detail.garmeVio.CardGarmeVioFragment
import com.eldarel.wallet.ui.home.detail.garmeVio.TicketAnimationCoroutine
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall

/**
 * The class is itself a suspend function taking a CoroutineScope, so an instance can be passed as
 * a launch block or called with a scope, the same way the e-voucher, failure and animation
 * coroutines are used here.
 */
class UseRewardCoroutine(
    private val cardDetail: CardDetail,
    private val reward: CardDetail.GarmeVioEntity.GarmeVio,
    private val baseFragment: BaseFragment2,
    private val loadingDialog: AlertDialog?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The same card id goes into the claim request and into the stored claim row.
        val cardId = cardDetail.card.id
        when (val response =
            safeNetworkCall {
                // The request pairs the card id with the reward's claimId, not with any other
                // reward field.
                GarmeVioNavigation.rewardApi.claimGarmeVio(
                    request =
                        ClaimGarmeVioRequest(
                            memberCardId = cardId,
                            rewardId = reward.claimId,
                        ),
                )
            }) {
            is Resource.Success -> {
                val data = response.data
                val claim =
                        ClaimGarmeVio(
                            cardId = cardId,
                            code = data.code,
                            expiredAt = data.expiredAt,
                            mId = data.merchantId,
                            number = data.number,
                            id = data.claimId,
                            cardNumber = cardDetail.number,
                        )
                // The row is inserted before the animation and the e-voucher steps start, and the
                // animation receives this same claim object.
                GarmeVioNavigation.appDatabase.claimGarmeVioDao().insert(claim)
                // On the card, its claimed ticket pulses.
                if (baseFragment is CardGarmeVioFragment) scope.launch(Dispatchers.Main) {
                    (baseFragment.getActiveRewardTicketView() as? TadaTicketView)?.let { TicketAnimationCoroutine(baseFragment, it, claim)(this) }
                }

                // This lookup is awaited in the caller's context, before anything moves to the
                // main thread. Its result goes on unchecked, whether it succeeded or failed.
                val eVoucherResponse =
                    safeNetworkCall {
                        GarmeVioNavigation.rewardApi.getEvoucherDetail(
                            m_id = data.merchantId,
                            number = data.number,
                        )
                    }

                // The claim response and the reward go along with the e-voucher result, so the
                // next step still has the claim data even if the e-voucher lookup failed.
                scope.launch(
                    Dispatchers.Main,
                    block =
                        UseRewardEvoucherCoroutine(
                            eVoucherResponse,
                            baseFragment,
                            response,
                            reward,
                            loadingDialog,
                        ),
                )
                // The card loads again, with the reward's new count, once the code screen's opening is queued on the main
                // thread: the loaded card replaces its sections (ending this scope), so the load runs in the card's repo scope.
                GarmeVioNavigation.provideCardDetailRepo().let { repo -> repo.scopedRepo.scope.launch { repo.refresh() } }
            }
            is Resource.Error -> {
                // Only Success and Error are handled. Any other Resource result falls to the empty
                // branch, so nothing further runs and the loading dialog is left as it is.
                scope.launch(
                    Dispatchers.Main,
                    block = UseRewardFailureCoroutine(baseFragment, response, loadingDialog),
                )
            }
            else -> {}
        }
    }
}
