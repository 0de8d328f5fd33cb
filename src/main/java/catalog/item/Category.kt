/*
 * Wraps a single CategoryType. The enum gives each type a display label and an exclusive flag, and
 * fromValue maps a label back to its type.
 */
package catalog.item

data class Category(
    val type: CategoryType
) {
    /**
     * exclusive defaults to false. Only GIFTCARD, VOUCHER_AND_GIFTCARD, LOGAM_MULIA and BEDDING
     * set it to true.
     */
    enum class CategoryType(val value: String, val exclusive: Boolean = false) {
        SUBSCRIPTION("PROMO BUNDLING"),
        DONATION("Donation"),
        PULSA("Pulsa"),
        PLN("PLN"),
        VOUCHER("e-voucher"),
        GIFTCARD("Gift Card", true),
        VOUCHER_AND_GIFTCARD("Gift Card & Voucher", true),
        FLIGHT_AND_HOTEL("Flight & Hotel"),
        GOLD("Emas"),
        LOGAM_MULIA("Logam Mulia", true),
        BUY_BACK("Buy back"),
        E_WALLET("E-wallet"),
        BEDDING("BEDDING", exclusive = true),
        UNDEFINED("undefined")
    }

    companion object {
        // Case-insensitive lookup; unknown values map to UNDEFINED.
        fun fromValue(string: String): CategoryType {
            return CategoryType.values()
                .find { it.value.equals(string, ignoreCase = true) }
                ?: CategoryType.UNDEFINED
        }
    }
}
