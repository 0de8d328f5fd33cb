package cr

/**
 * Kinds of order fees the transaction detail tells apart by name. A shipping fee is shown on its
 * own line; every other non-corporate fee is added to the tax/additional total.
 */
object FeeType {
    enum class ShippingType(val value: String) {
        SHIPPING("shipping")
    }
}
