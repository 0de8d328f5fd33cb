/*
 * Returns the entity's active reward, or null when the entity or reward is missing or the reward's
 * status is "used".
 */
package com.eldarel.wallet.ui.home.detail.garmeVio

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class ActiveRewardMapper :
    androidx.arch.core.util.Function<CardDetail.GarmeVioEntity?, CardDetail.GarmeVioEntity.GarmeVio?> {

    override fun apply(input: CardDetail.GarmeVioEntity?): CardDetail.GarmeVioEntity.GarmeVio? {
        val isUsed = input?.activeReward?.status == "used"
        return if (!isUsed) input?.activeReward else null
    }
}
