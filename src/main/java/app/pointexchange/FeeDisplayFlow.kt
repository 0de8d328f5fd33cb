/*
 * Drives a LiveData of fee states from the card detail, the fee resource and the view model's
 * exchange. Each non-null card detail emission emits Loading, then settles into Error, Empty or a
 * live mapping of exchanges. In the success case each exchange becomes an ordered label-to-amount
 * map, starting with the exchange price and followed by summed fees per label, plus a formatted
 * grand total. All amounts use the card merchant's currency and decimal digits.
 */
package app.pointexchange

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.tsumoro.R
import app.pointexchange.PointExchangeViewModel.FeeState
import kotlinx.coroutines.flow.collect
import app.wallet.api.Resource
import app.analytics.PriceFormatter

internal class FeeDisplayFlow(
    private val viewModel: PointExchangeViewModel,
    private val state: Resource<List<FeesResponse>>
) : suspend (LiveDataScope<FeeState?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<FeeState?>) {
        // Each card detail emission reruns the whole branch, and a later emitSource or emit
        // removes a source added on an earlier run.
        viewModel.pointsRepository.cardDetail.asFlow().collect { cardDetail ->
            if (cardDetail == null) return@collect
            scope.emit(FeeState.Loading)
            if (state is Resource.Loading) {
                scope.emit(FeeState.Loading)
            }
            // A Loading resource reaches the else branch after the Loading emissions above, so its
            // final state is Empty.
            when (state) {
                is Resource.Success -> {
                    val decimalDigits = cardDetail.merchant?.decimals
                    val currency = cardDetail.merchant?.currency
                    scope.emitSource(viewModel.exchangeLive.map { exchange ->
                        if (exchange == null) {
                            null
                        } else {
                            val fees = state.data
                            // LinkedHashMap keeps insertion order, so the exchange price row comes
                            // first and the fee groups follow.
                            val values = LinkedHashMap<String, String>()
                            values[viewModel.app.getString(R.string.label_point_exchange)] =
                                PriceFormatter.format(false, false, exchange.price, currency, decimalDigits)
                            // Fees are grouped by their display label and summed per group
                            val groups = fees.groupBy { fee ->
                                if (fee.label?.contains("convenience", true) == true) {
                                    viewModel.app.getString(R.string.label_convenience_fee)
                                } else {
                                    // Other fees fall back from label to name to the generic other
                                    // label, so fees that share a resolved label merge into one
                                    // row.
                                    fee.label ?: fee.name ?: viewModel.app.getString(R.string.label_other)
                                }
                            }
                            // A fee group whose key equals the exchange label replaces that
                            // earlier entry.
                            values.putAll(groups.mapValues { entry ->
                                PriceFormatter.format(
                                    false,
                                    false,
                                    entry.value.sumOf { fee -> fee.amount ?: 0.0 },
                                    currency,
                                    decimalDigits
                                )
                            })
                            // For example, fees of 1.5 and 2.0 plus an exchange price of 4.0 give
                            // 7.5; a fee with a null amount counts as 0.
                            val total = fees.sumOf { fee -> fee.amount ?: 0.0 } + exchange.price
                            FeeState.Fees(values, PriceFormatter.format(false, false, total, currency, decimalDigits))
                        }
                    })
                }
                is Resource.Error -> scope.emit(FeeState.Error(state))
                else -> scope.emit(FeeState.Empty)
            }
        }
    }
}
