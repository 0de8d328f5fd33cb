/*
 * Turns each map of latest values, keyed by the flow objects themselves, into a checkout model.
 * The card-detail flow's entry supplies the card, and the fees flow's entry must be a successful
 * resource holding fee responses; if either is missing, null is emitted. Otherwise every fee
 * becomes a fee item, fees are grouped under each checkout item by variant id, and fees lacking an
 * item or variant id form the separate shipment list.
 */
package checkout

import app.wallet.api.Resource
import checkout.CheckoutViewModel.Fee as ShippingFeeItem
import checkout2.CheckoutModel
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.RateValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckoutDataMapper(private val collector: FlowCollector<CheckoutModel?>, private val viewModel: CheckoutViewModel, private val feesFlow: Flow< Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val data2 = value as Map<*, *>
        val selectedCard = data2[viewModel.cardDetailFlow] as CardDetail?
        val output = selectedCard?.let { cardDetail ->
            val conditions = cardDetail.conditions
            // Points apply only for a point-program card outside buy mode.
            val shouldConvertPoint = conditions.isPointProgram && !viewModel.isBuyMode
            val feesGiftCardResult = data2[feesFlow] as? Resource.Success<*>
            @Suppress("UNCHECKED_CAST")
            (feesGiftCardResult?.data as List<FeesResponse>?)?.let { feesGiftCard ->
                val shippingFees  = feesGiftCard.map {feesResponse ->
                    ShippingFeeItem(feesResponse, RateValue.Undefined(
                        (if (shouldConvertPoint) {
                            // Falls back from converted amount to amount to 0.0; e.g. null and 5.0
                            // give 5.0.
                            feesResponse.convertedAmount ?: feesResponse.amount ?: 0.0
                        } else {
                            feesResponse.amount ?: 0.0
                        })
                    ), conditions)
                }

                val gfItemsList = viewModel.checkoutItems
                val listFee = gfItemsList.associateWith {
                    shippingFees.filter { shippingFeeItem ->
                        shippingFeeItem.variantId == it.variantId
                    }
                }
                // A fee with a null item id but a set variant id can appear both here and under
                // its item.
                val feesShipment = shippingFees.filter { it.itemId == null || it.variantId == null }
                CheckoutModel(
                    items = viewModel.checkoutItems,
                    itemsWithFee = listFee,
                    anotherFee = feesShipment,
                    isPointProgram = conditions.isPointProgram && !viewModel.isBuyMode,
                    isStamps = cardDetail.conditions.isStamps,
                    pointRate = if (conditions.isPointProgram && !viewModel.isBuyMode) cardDetail.program.pointRate ?: 1.0 else 1.0,
                    currency = if (viewModel.isBuyMode) cardDetail.merchant?.currency else null,
                )

            }
        }

        collector.emit(output)
    }
}
