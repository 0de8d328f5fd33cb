/*
 * Reads isChatAllowed from a card detail's conditions. A null detail or null conditions yield
 * null.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class ConditionFlagMapper : androidx.arch.core.util.Function<CardDetail?, Boolean?> {

    override fun apply(cardDetail: CardDetail?): Boolean? =
        cardDetail?.conditions?.isChatAllowed
}
