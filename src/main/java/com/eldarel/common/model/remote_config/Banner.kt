package com.eldarel.common.model.remote_config

import kotlinx.serialization.Serializable

/** A banner of the remote config ("banner"), shown once on the screen its tag names. */
@Serializable
data class Banner(
    val id: String? = null,
    val tag: String? = null,
    val title: String? = null,
    val message: String? = null,
    val image: String? = null,
    val imageUrl: String? = null,
    val isActive: Boolean = false
) {
    /** The screens a banner can be tagged for. */
    enum class Tag(val key: String) {
        General("general"),
        Login("login")
    }
}
