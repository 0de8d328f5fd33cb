package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A survey answer the member gave to a perk's question. */
@Serializable
data class PerkAnswerResponse(
    val question: Question? = null,
    val answers: List<String> = emptyList()
) {
    @Serializable
    data class Question(
        val id: Int? = null,
        val text: String? = null,
        val type: String? = null,
        val videoId: String? = null
    )
}
