package availability

import catalog.item.Category
import catalog.item.ItemRule

/** Whether an item may go into the cart beside what is already there. */
object CartAvailability {

    /**
     * An item can be added when some balance or store can take it ([redeemCodes] not empty) and the
     * cart holds nothing it can't share an order with: an exclusive category (gift cards, gold,
     * bedding) only goes with lines of its own category, and a cart holding an exclusive category
     * takes nothing else.
     */
    fun checkAvailability(category: Category, cart: List<ItemRule>, redeemCodes: List<String>): Boolean {
        if (redeemCodes.isEmpty()) return false
        val others = cart.filter { it.categoryType != category.type }
        return others.isEmpty() || (!category.type.exclusive && others.none { it.categoryType.exclusive })
    }
}
