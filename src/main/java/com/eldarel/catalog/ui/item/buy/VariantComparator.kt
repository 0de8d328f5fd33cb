/*
 * Orders item variants so that in-stock ones sort ahead of out-of-stock ones.
 */
package com.eldarel.catalog.ui.item.buy

import com.eldarel.wallet.datasource.db.cache.entity.Item

class VariantComparator : Comparator<Item.Variant> {

    override fun compare(o1: Item.Variant, o2: Item.Variant): Int {
        // A variant counts as out of stock only if it is available, physical, and has a quantity
        // of zero or less; a missing stock counts as 0.
        val o1OutOfStock = o1.isAvailable && (o1.stock?.quantity ?: 0) <= 0 && !o1.isDigital
        val o2OutOfStock = o2.isAvailable && (o2.stock?.quantity ?: 0) <= 0 && !o2.isDigital
        // false sorts before true, so out-of-stock variants go last, and ties keep their order
        // under a stable sort.
        return compareValues(
            o1OutOfStock,
            o2OutOfStock
        )
    }

}
