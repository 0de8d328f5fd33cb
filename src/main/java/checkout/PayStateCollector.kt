package checkout

import checkout.CheckoutViewModel.EmailState
import kotlinx.coroutines.flow.FlowCollector

class PayStateCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<EmailState> {
    override suspend fun emit(value: EmailState) {
        // Both Valid and Invalid give true; every other email state gives false.
        collector.emit(value is EmailState.Valid || value is EmailState.Invalid)
    }
}
