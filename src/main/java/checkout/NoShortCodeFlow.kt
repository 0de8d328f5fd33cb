/*
 * Collecting it collects the source and maps each custom field list to a Boolean via
 * NoShortCodeCollector.
 */
package checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import promo.model.CustomField

class NoShortCodeFlow(private val source: Flow<List<CustomField>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NoShortCodeCollector(collector))
    }
}
