/*
 * Singleton function object combining shipment options and a nullable shipping method into a new
 * ShipmentInfo.
 */
package checkout

import shipping.ShippingMethod

object ResultFactory: (CheckoutViewModel.ShipmentOptions, ShippingMethod?) -> CheckoutViewModel.ShipmentInfo {
    override fun invoke(options: CheckoutViewModel.ShipmentOptions, shippingMethod: ShippingMethod?): CheckoutViewModel.ShipmentInfo {
        return CheckoutViewModel.ShipmentInfo(options, shippingMethod)
    }
}
