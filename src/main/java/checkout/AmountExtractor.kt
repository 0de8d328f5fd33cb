/*
 * Returns the chosen shipping method's price from shipment info, null when no method is set.
 */
package checkout

import androidx.arch.core.util.Function
import checkout.CheckoutViewModel.ShipmentInfo

class AmountExtractor(): Function<ShipmentInfo, Double?> {
    override fun apply(info: ShipmentInfo): Double? {
        return info.shippingMethod?.price
    }
}
