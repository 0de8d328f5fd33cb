/*
 * Passes each checkout model, null included, from a flow into a LiveData builder's scope.
 */
package checkout

import androidx.lifecycle.LiveDataScope
import checkout2.CheckoutModel
import kotlinx.coroutines.flow.FlowCollector

class CheckoutStateForwarder(private val collector: LiveDataScope<CheckoutModel?>) : FlowCollector<CheckoutModel?> {
    override suspend fun emit(value: CheckoutModel?) {
        collector.emit(value)
    }
}
