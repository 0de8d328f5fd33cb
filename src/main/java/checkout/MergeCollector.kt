/*
 * Stores each emitted value under its flow key in the shared map, then sends a snapshot to the
 * producer scope.
 */
package checkout

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class MergeCollector<T>(
    private val map: MutableMap<Flow<T>, T?>,
    private val key: Flow<T>,
    private val scope: ProducerScope<Map<Flow<T>, T?>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        map[key] = value
        // Sending a copy means later writes to the map don't alter maps already sent.
        scope.send(map.toMap())
    }
}
