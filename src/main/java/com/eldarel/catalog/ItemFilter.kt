package com.eldarel.catalog

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Item

// Keeps items that have variants, sorted by sort order and then by the first variant's price.
object ItemFilter: ((List<Item>?, CardDetail?) -> Pair<List<Item>, CardDetail.Condition>?) {
    override fun invoke(items: List<Item>?, cardDetail: CardDetail?): Pair<List<Item>, CardDetail.Condition>? {
        // Without card conditions nothing is emitted, even if items are loaded.
        val condition = cardDetail?.conditions ?: return null
        // Items with null or empty variants are dropped; among items with equal sort order, the
        // first variant's price breaks ties.
        val filteredItems = items?.filter { it.variants.isNullOrEmpty().not() }?.sortedWith(
            compareBy<Item>({ it.position }, {
                it.variants?.firstOrNull()?.price ?: 0.0
            }))?: return null
        return filteredItems to condition
    }
}
