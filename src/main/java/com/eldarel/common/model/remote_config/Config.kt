package com.eldarel.common.model.remote_config

import kotlinx.serialization.Serializable

/** The app switches and links of the remote config ("android_config"). */
@Serializable
data class Config(
    val flag: Boolean? = null,
    val loginWhatsapp: Boolean? = null,
    val loginText: Boolean? = null,
    val privacyPolicyUrl: String? = null,
    val termsConditionUrl: String? = null,
    val herePerkUrl: String? = null,
    val webViewUrl: String? = null
) {
    fun isFlagEnabled(): Boolean = flag == true
}
