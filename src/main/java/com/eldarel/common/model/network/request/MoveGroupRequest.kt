package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** Moves wallet items into a group: "default" (shown) or "hide" (archived). */
@Serializable
data class MoveGroupRequest(
    val walletIds: List<Long>,
    val group: String
) {
    enum class Type(val value: String) {
        DEFAULT("default"),
        HIDE("hide")
    }

    enum class Group(val value: String) {
        DEFAULT("default"),
        HIDE("hide")
    }
}
