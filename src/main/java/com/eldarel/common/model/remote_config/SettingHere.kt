package com.eldarel.common.model.remote_config

import kotlinx.serialization.Serializable

/** The map service credentials (remote config "setting_here") used by the address survey. */
@Serializable
data class SettingHere(
    val appId: String? = null,
    val appCode: String? = null
)
