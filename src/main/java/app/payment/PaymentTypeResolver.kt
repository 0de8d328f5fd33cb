package app.payment

import catalog.item.Category
import catalog.item.Item
import catalog.item.ItemRule

/** The cart rules that decide how much of an item may be taken. */
object PaymentTypeResolver {

    /**
     * The largest quantity of [variant] that may be taken with [cart] already chosen; null means no
     * limit. [storeCode] is the store the order is for: an item or variant disabled there gives 0.
     * An exclusive category (gift cards, gold, bedding) can't share the cart with another category.
     * Gold items share one maxBuy across the cart; other limits are the variant's maxBuy, the
     * item's limited quantity and the variant's limited stock (stock kept by the platform is not
     * counted).
     */
    fun maxQuantity(item: Item, variant: Item.Variant, cart: List<ItemRule>, storeCode: String?): Int? {
        if (storeCode != null && (item.disableStoreId.orEmpty().contains(storeCode) ||
                    variant.disableStoreId.orEmpty().contains(storeCode))
        ) return 0
        val type = item.category.type
        val others = cart.filter { it.categoryType != type }
        if (others.isNotEmpty() && (type.exclusive || others.any { it.categoryType.exclusive })) return 0

        val limits = mutableListOf<Int>()
        variant.maxBuy?.let { maxBuy ->
            limits += if (type == Category.CategoryType.LOGAM_MULIA) {
                maxBuy - cart.filter { it.categoryType == type }.sumOf { it.maxQty }
            } else maxBuy
        }
        if (item.isLimited) limits += item.limitQty
        val stock = variant.stock
        if (stock != null && stock.isLimited == true && !stock.owner.equals("tada", true)) {
            limits += stock.stockDisplay ?: 0
        }
        return limits.minOrNull()?.coerceAtLeast(0)
    }
    /**
     * The kinds of payment ("balance", "wallet", "external") that every line of an order allows;
     * null when the lines can't form one order (an exclusive category mixed with another). A line
     * naming the balances that may pay for it ([ItemRule.allowedBalance]) is paid from the card's
     * balances or wallets; external payment stays open only if no line restricts it that way, or a
     * line names "external" itself.
     */
    fun resolve(lines: List<ItemRule>): List<String>? {
        if (lines.isEmpty()) return null
        val types = lines.map { it.categoryType }.distinct()
        if (types.size > 1 && types.any { it.exclusive }) return null
        val modes = mutableListOf("balance", "wallet")
        if (lines.all { it.allowedBalance.isEmpty() || it.allowedBalance.any { c -> c.equals("external", true) } }) modes += "external"
        return modes
    }
}
