/*
 * Collects one flow through a MergeCollector keyed by that same flow, so each value updates the
 * shared map and sends a snapshot.
 */
package checkout

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
internal class FlowCollectLaunch<T>(
    private val flow: Flow<T>,
    private val map: MutableMap<Flow<T>, T?>,
    private val scope: ProducerScope<Map<Flow<T>, T?>>
) {

    suspend operator fun invoke() {
        flow.collect(MergeCollector(map, key = flow, scope = scope))
    }
}
