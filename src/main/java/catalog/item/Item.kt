/*
 * Describes a catalog item by its store restrictions, purchase limits, optional ItemType and
 * Category. The nested Variant and Stock records are nullable throughout, except the variant id,
 * and fromLabel turns a type label into an ItemType.
 */
package catalog.item

data class Item(
    val disableStoreId: List<String>?,
    val isLimited: Boolean,
    val limitQty: Int,
    val type: ItemType?,
    val category: Category

) {
    data class Variant(
        val id: Int,
        val disableStoreId: List<String>?,
        val stock: Stock?,
        val maxBuy: Int?
    ) {

        data class Stock(
            val owner: String?,
            val isLimited: Boolean?,
            val stockDisplay: Int?
        )
    }

    /**
     * Each constant carries the lowercase label that fromLabel compares against.
     */
    enum class ItemType(val string: String) {
        ITEM("item"),
        E_VOUCHER("egift"),
        ELECTRIC("pln"),
        PHONE_CREDIT("pulsa"),
        E_WALLET("e-wallet"),
        SUBSCRIPTION("subscription"),
        POINT_EXCHANGE("point exchange");
    }

    companion object {
        // Case-insensitive lookup; unknown values map to ITEM.
        fun fromLabel(string: String): ItemType {
            // Because unmatched labels fall back to ITEM, callers cannot tell an unknown label
            // apart from "item".
            return ItemType.values().find { it.string.equals(string, ignoreCase = true) }
                ?: ItemType.ITEM
        }
    }
}
