/*
 * Orders loyalty categories by ascending orderPosition; a null orderPosition throws a
 * NullPointerException.
 */
package com.eldarel.wallet.datasource.model

import java.util.Comparator

class CategoryComparator<T> : Comparator<Loyalty.Level.Category> {
    override fun compare(o1: Loyalty.Level.Category, o2: Loyalty.Level.Category): Int {
        return o1.orderPosition!!.compareTo(o2.orderPosition!!)
    }
}
