package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Claims a perk for a card, with the answers to the perk's survey. */
@Serializable
data class OrderPerkRequest(
    val perkId: String,
    val cardId: String,
    val surveyAnswers: List<SurveyAnswers>? = null
) {
    @Serializable
    data class SurveyAnswers(
        val questionId: Int,
        val questionText: String? = null,
        val answers: List<String> = emptyList()
    )
}
