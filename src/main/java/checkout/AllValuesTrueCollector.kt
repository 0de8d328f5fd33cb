/*
 * Emits true when every map value is exactly true; nulls count false, empty maps give true.
 */
package checkout

import kotlinx.coroutines.flow.FlowCollector

class AllValuesTrueCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Map<*, Boolean?>> {
    override suspend fun emit(value: Map<*, Boolean?>) {
        collector.emit(value.values.all { it == true })
    }
}
