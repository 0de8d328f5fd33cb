/*
 * Orders distributor entries by name using compareValues, which puts null names first; any element
 * that is not a distributor throws ClassCastException.
 */
package com.eldarel.wallet.ui.membership.detail

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class DistributorComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val first = a as CardDetail.Program.Distributor
        val firstKey = first.name
        val second = b as CardDetail.Program.Distributor
        val secondKey = second.name
        return compareValues(firstKey, secondKey)
    }
}
