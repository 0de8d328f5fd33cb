/*
 * Emits the inverse of every Boolean from the source, one output per input value.
 */
package checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NegatedFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NegatedCollector(collector))
    }
}
