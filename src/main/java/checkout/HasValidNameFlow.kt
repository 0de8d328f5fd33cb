/*
 * Turns each shipment info from the source into a Boolean through HasValidNameCollector, one per
 * value.
 */
package checkout

import checkout.CheckoutViewModel.ShipmentInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasValidNameFlow( private val source: Flow<ShipmentInfo>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HasValidNameCollector(collector))
    }
}
