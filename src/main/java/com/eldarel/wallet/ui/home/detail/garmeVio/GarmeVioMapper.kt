/*
 * Extracts the garmeVio entity from a card detail, passing null through when the detail is null.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class GarmeVioMapper : androidx.arch.core.util.Function<CardDetail?, CardDetail.GarmeVioEntity?> {

    override fun apply(cardDetail: CardDetail?): CardDetail.GarmeVioEntity? =
        cardDetail?.garmeVio
}
