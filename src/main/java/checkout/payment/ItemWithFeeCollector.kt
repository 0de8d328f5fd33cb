/*
 * Turns each card value into an ItemFeeState for a LiveData builder, pairing the card's redeem and
 * pay permissions with the item variants mapped to their fees. When feesLd already holds fees,
 * they are mapped and emitted once. Otherwise the collector subscribes to additionalFeeRequest and
 * emits for each result. On each success it also stores the fees in paymentFees, and any other
 * result emits null.
 */
package checkout.payment

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.FlowCollector

class ItemWithFeeCollector(
    private val viewModel: PaymentViewModel,
    private val emitter: LiveDataScope<PaymentViewModel.ItemFeeState?>,
) : FlowCollector<CardDetail?> {
    override suspend fun emit(value: CardDetail?) {
        // A null card or a card without conditions emits nothing, so observers keep whatever state
        // they last received.
        val condition = value?.conditions ?: return

        val feeResponse = viewModel.feesLd.value

        if (feeResponse == null) {
            // Collecting a LiveData flow does not complete by itself, so this call stays suspended
            // and emits again for every later fee result until the surrounding scope is cancelled.
            viewModel.additionalFeeRequest.asFlow().collect { response ->
                when (response) {
                    is Resource.Success -> {
                        val fees =
                            response.data.map {
                                FeesResponse(
                                    it.itemId,
                                    it.itemVariantId,
                                    it.name,
                                    it.label,
                                    it.amount,
                                    it.convertedAmount,
                                )
                            }
                        // paymentFees receives the raw response items, while mapItemWithFee gets
                        // the FeesResponse copies built above.
                        viewModel.paymentFees.updateFees(response.data)
                        val items = viewModel.mapItemWithFee(viewModel.itemVariant, fees)
                        emitter.emit(
                            PaymentViewModel.ItemFeeState(
                                condition.isRedeemAllowed,
                                condition.isPayAllowed,
                                items,
                            ),
                        )
                    }

                    else -> {
                        // Loading and error results both clear the state by emitting null.
                        emitter.emit(null)
                    }
                }
            }
        } else {
            val items = viewModel.mapItemWithFee(viewModel.itemVariant, feeResponse)
            emitter.emit(
                PaymentViewModel.ItemFeeState(
                    condition.isRedeemAllowed,
                    condition.isPayAllowed,
                    items,
                ),
            )
        }
    }
}
