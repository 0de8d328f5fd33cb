/*
 * Bundles quantity bounds, allowed balances, a category and an optional item type.
 */
package catalog.item

class ItemRule(
    val maxQty: Int,
    val minQty: Int,
    val categoryType: Category.CategoryType,
    val allowedBalance: List<String>,
    val itemType: Item.ItemType?,
)
