/*
 * Turns each email state into true for Valid or Registered and false otherwise, via
 * PayStateCollector.
 */
package checkout

import checkout.CheckoutViewModel.EmailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PayStateFlow(private val source: Flow<EmailState>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PayStateCollector(collector))
    }
}
