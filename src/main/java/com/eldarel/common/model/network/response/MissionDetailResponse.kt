package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * One mission of a card in full: what it asks ([target] in [unit]), what the member reached
 * ([achievement]) in the [year]/[period] of its [cycle] ("monthly", "quarterly", "yearly"), the
 * [rewards] it gives and the member's reached amount per month/quarter ([achievementDetail]).
 */
@Serializable
data class MissionDetailResponse(
    val id: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val tnc: String? = null,
    val status: String? = null,
    val cycle: String? = null,
    val year: String? = null,
    val period: String? = null,
    val unit: String? = null,
    val achievement: Double? = null,
    val target: Double? = null,
    val rewards: List<String>? = null,
    val achievementDetail: AchievementDetail? = null,
    val startDate: String? = null,
    val endDate: String? = null
) {
    /** The share of the target reached, in percent (0 without a target). */
    val progressPercentage: Double
        get() = target?.takeIf { it > 0 }?.let { (achievement ?: 0.0) * 100 / it } ?: 0.0

    /** The reached amounts per month and per quarter; null when the cycle has none. */
    @Serializable
    data class AchievementDetail(
        val monthly: List<Achievement>? = null,
        val quarterly: List<Achievement>? = null
    )

    /** What was reached in one month or quarter ([period], e.g. "2026-11" or "Q4"). */
    @Serializable
    data class Achievement(
        val period: String,
        val achievement: Double = 0.0,
        val target: Double? = null
    )
}
