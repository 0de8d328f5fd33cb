/*
 * Turns each card value from an upstream flow into a redeem-info request and forwards the network
 * result to another collector. A null card, or one without a distribution id, emits nothing
 * downstream.
 */
package checkout.payment

import app.wallet.api.Resource
import com.eldarel.common.model.network.response.RedeemInfoResponse
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.RedeemInfoRequest
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.FlowCollector

class RedeemInfoCollector(
    private val viewModel: PaymentViewModel,
    private val downstream: FlowCollector<Resource<RedeemInfoResponse>>,
) : FlowCollector<CardDetail?> {

    override suspend fun emit(value: CardDetail?) {
        // Nothing to request without a selected card
        val token = value?.card?.distributionId ?: return

        // The store and account ids may be null and are passed on as they are. The terminal id
        // always comes from a string resource.
        val storeId = viewModel.store?.storeId
        val terminalId = viewModel.app.getString(R.string.default_terminal_id)
        val accountId = viewModel.repository.getUser()?.id
        val request = RedeemInfoRequest(token, terminalId, storeId, "Inventory", accountId)

        // The emit call suspends until the downstream collector has handled the result.
        downstream.emit(safeNetworkCall(RedeemInfoRequestLambda(viewModel, request)))
    }
}
