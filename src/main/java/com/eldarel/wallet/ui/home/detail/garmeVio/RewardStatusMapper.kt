/*
 * Returns a GarmeVio entity's rewards. When neither any reward nor the active reward is
 * unavailable, one reward's status is rewritten. Null or empty reward lists give null.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class RewardStatusMapper :
    androidx.arch.core.util.Function<CardDetail.GarmeVioEntity?, List<CardDetail.GarmeVioEntity.GarmeVio>?> {

    override fun apply(input: CardDetail.GarmeVioEntity?): List<CardDetail.GarmeVioEntity.GarmeVio>? {
        var rewards = input?.rewards
        if (rewards.isNullOrEmpty()) return null

        val isUnavailable = input?.activeReward?.isUnavailable == true
        val hasNoUnavailableReward = rewards.filter { !it.isUnavailable }.size == rewards.size

        if (hasNoUnavailableReward && !isUnavailable) {
            // The lowest priority wins, with null counting as 0, and ties go to the first. For
            // example, priorities 2, null, 1 pick the null one.
            val targetReward = rewards.minByOrNull { it.priority ?: 0 } ?: rewards.last()
            rewards = rewards.toMutableList().apply {
                val index = indexOf(targetReward)
                // Rewards that are inactive, used or expired become temp_active, and any other
                // status becomes active, in a copy of the list.
                val status = when (targetReward.status) {
                    "inactive", "used", "expired" -> "temp_active"
                    else -> "active"
                }
                this[index] = targetReward.copy(status = status)
            }
        }

        return rewards
    }
}
