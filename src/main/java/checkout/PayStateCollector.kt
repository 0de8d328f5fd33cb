package checkout

import checkout.CheckoutViewModel.EmailState
import kotlinx.coroutines.flow.FlowCollector

class PayStateCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<EmailState> {
    override suspend fun emit(value: EmailState) {
        // An email to send the order to, typed (Valid) or the member's own (Registered), gives true;
        // no valid email (Invalid) gives false.
        collector.emit(value is EmailState.Valid || value is EmailState.Registered)
    }
}
