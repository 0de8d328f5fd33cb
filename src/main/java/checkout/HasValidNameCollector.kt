/*
 * Emits true while shipment options load or are pending, or when the chosen method's name is
 * non-blank; false otherwise, including with no method.
 */
package checkout

import checkout.CheckoutViewModel.ShipmentInfo
import checkout.CheckoutViewModel.ShipmentOptions
import kotlinx.coroutines.flow.FlowCollector

class HasValidNameCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<ShipmentInfo> {
    override suspend fun emit(value: ShipmentInfo) {
             (value.info is ShipmentOptions.Loading || value.info is ShipmentOptions.Pending ||
                    !value.shippingMethod?.shippingMethod.isNullOrBlank())
                .let { collector.emit(it) }


    }
}
