package com.eldarel.common.model.remote_config

import kotlinx.serialization.Serializable

/** The app versions in the remote config ("android_version"): the newest and the oldest allowed. */
@Serializable
data class Version(
    val latestVersionCode: Int? = null,
    val minimumVersionCode: Int? = null,
    val message: String? = null
)
