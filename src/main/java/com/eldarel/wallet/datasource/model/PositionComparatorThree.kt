/*
 * Sorts Payment2 items by ascending position, with compareValues placing a null position first.
 */
package com.eldarel.wallet.datasource.model

import java.util.Comparator

class PositionComparatorThree : Comparator<Payment2> {
    override fun compare(o1: Payment2, o2: Payment2): Int {
        return compareValues(o1.position, o2.position)
    }
}
