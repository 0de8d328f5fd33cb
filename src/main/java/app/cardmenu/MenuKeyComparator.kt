/*
 * Sorts menu entries in ascending order by their order field alone; ties compare as equal.
 */
package app.cardmenu

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class MenuKeyComparator : Comparator<CardDetail.Menu> {
    override fun compare(o1: CardDetail.Menu, o2: CardDetail.Menu): Int {
        return compareValues(o1.order, o2.order)
    }
}
