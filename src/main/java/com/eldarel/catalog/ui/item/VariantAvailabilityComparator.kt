/*
 * Orders variants by availability alone, so a stable sort keeps the original order within each
 * group.
 */
package com.eldarel.catalog.ui.item

import com.eldarel.wallet.datasource.db.cache.entity.Item
import java.util.Comparator

// 不可用的规格排在可用规格之后
class VariantAvailabilityComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val v1 = o1 as Item.Variant
        val stock1 = v1.stock
        // A variant is unavailable only when its stock is tracked, it has no backorder, and its
        // quantity is missing or at most zero.
        val a1 = v1.isStockTracked && (stock1?.quantity ?: 0) <= 0 && !v1.isBackorderAllowed
        val v2 = o2 as Item.Variant
        val stock2 = v2.stock
        val a2 = v2.isStockTracked && (stock2?.quantity ?: 0) <= 0 && !v2.isBackorderAllowed
        // false sorts before true, so a tracked variant with quantity 0 and no backorder goes
        // after any available one.
        return compareValues(a1, a2)
    }
}
