/*
 * Collecting it collects the source and turns each payment state into a Boolean through
 * NullOrIdleCollector.
 */
package checkout

import checkout.CheckoutViewModel.PaymentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullOrIdleFlow( private val source: Flow<PaymentState?>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NullOrIdleCollector(collector))
    }
}
