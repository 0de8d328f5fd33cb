/*
 * Emits true when there is no payment state or it is idle, false for any other state.
 */
package checkout

import checkout.CheckoutViewModel.PaymentState
import kotlinx.coroutines.flow.FlowCollector

class NullOrIdleCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<PaymentState?> {
    override suspend fun emit(value: PaymentState?) {

             collector.emit(value == null || value is PaymentState.Idle)



    }

}
