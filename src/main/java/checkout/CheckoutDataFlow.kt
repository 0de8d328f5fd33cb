/*
 * Each value from the source goes to CheckoutDataMapper, which turns it into a checkout model
 * using the view model and fees flow.
 */
package checkout

import checkout2.CheckoutModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckoutDataFlow(private val source: Flow<Any?>, private val viewModel: CheckoutViewModel, private val feesFlow: Flow< Any?>) : Flow<CheckoutModel?> {
    override suspend fun collect(collector: FlowCollector<CheckoutModel?>) {
        source.collect(CheckoutDataMapper(collector, viewModel, feesFlow))
    }
}
