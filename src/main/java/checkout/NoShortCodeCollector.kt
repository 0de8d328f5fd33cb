/*
 * Emits true when no custom field value is shorter than six characters; an empty list gives true.
 */
package checkout

import kotlinx.coroutines.flow.FlowCollector
import promo.model.CustomField

class NoShortCodeCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<List<CustomField>> {
    override suspend fun emit(value: List<CustomField>) {
         collector.emit( value.firstOrNull { it.value.length < 6 } == null)
    }
}
