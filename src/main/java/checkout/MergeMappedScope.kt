package checkout

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Collects every flow concurrently and sends a snapshot of the latest value per flow on each emission.
@Suppress("UNCHECKED_CAST")
internal class MergeMappedScope<T>(private val flows: Array<Flow<T>>) {

    suspend operator fun invoke(scope: ProducerScope<Map<Flow<T>, T?>>) {
        // Every flow starts as null, so snapshots sent before a flow emits hold null for it.
        val map = flows.associateWith<Flow<T>, T?> { null }.toMutableMap()

        for (flow in flows) {
            // One coroutine per flow; all of them write the shared map and send through the same
            // scope.
            scope.launch {
                FlowCollectLaunch(flow, map, scope)()
            }
        }
    }
}
