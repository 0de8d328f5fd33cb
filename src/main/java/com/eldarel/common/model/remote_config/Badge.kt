package com.eldarel.common.model.remote_config

import kotlinx.serialization.Serializable

/** A badge (remote config "badge") shown on a menu entry until it is opened. */
@Serializable
data class Badge(
    val key: String? = null,
    val text: String? = null,
    val isActive: Boolean = false
)
