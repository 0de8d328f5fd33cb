/*
 * Picks the entity's store with the smallest distance, counting a null distance as 0.0. Ties keep
 * the first such store, and null or empty store lists give null.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio

import com.eldarel.common.model.network.response.StoreDetailResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class LowestPriceStoreMapper :
    androidx.arch.core.util.Function<CardDetail.GarmeVioEntity?, StoreDetailResponse?> {

    override fun apply(input: CardDetail.GarmeVioEntity?): StoreDetailResponse? =
        input?.stores?.minByOrNull { it.distance ?: 0.0 }
}
