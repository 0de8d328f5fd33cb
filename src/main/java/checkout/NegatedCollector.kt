/*
 * Forwards the opposite of each Boolean to the wrapped collector.
 */
package checkout

import kotlinx.coroutines.flow.FlowCollector

class NegatedCollector(private val collector: FlowCollector<Boolean>)  : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(!value)
    }
}
