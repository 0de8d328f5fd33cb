/*
 * Maps a network shipping price response to an External ShippingMethod, scaling the price by
 * quantity only for internal logistics and raising it to minPrice.
 */
package shipping

import com.eldarel.common.model.network.response.ShippingPriceResponse

fun ShippingPriceResponse.toShippingMethod(quantity: Int?): ShippingMethod {
    val internalLogistics = this.logistic == "internal"
    val basePrice = this.price ?: 0.0
    // A missing quantity counts as 1: price 5.0 with quantity 3 gives 15.0 when logistic is
    // "internal", otherwise 5.0.
    val price = if (internalLogistics) basePrice * (quantity ?: 1) else basePrice

    return ShippingMethod(
        shipment = ShipmentSource.External,
        type = this.type,
        logistic = this.logistic,
        shippingMethod = this.shippingMethod,
        name = this.name,
        price = maxOf(price, this.minPrice ?: 0.0),
        minDay = this.minDay,
        maxDay = this.maxDay,
        minPrice = this.minPrice,
        maxDistance = this.maxDistance,
        rateId = this.rateId?.toIntOrNull(),
        distanceInKm = quantity
    )
}
