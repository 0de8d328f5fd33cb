/*
 * Models the answer of an image upload registration: the URL to send the bytes to, with optional
 * headers, and the asset id used in a share. The two getters at the end reach through the nested
 * Value and UploadMechanism types.
 */
package com.eldarel.wallet.ui.home.detail.perk.datasource.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer of registerUpload: where to PUT the image bytes and the asset URN to share. */
@Serializable
data class LinkedInRegisterImageResponse(val value: Value) {
    @Serializable
    data class Value(
        val uploadMechanism: UploadMechanism,
        val asset: String,
        val mediaArtifact: String? = null
    )

    /**
     * The JSON key is a full type name, so it is mapped with SerialName.
     */
    @Serializable
    data class UploadMechanism(
        @SerialName("com.linkedin.digitalmedia.uploading.MediaUploadHttpRequest")
        val mediaUploadHttpRequest: MediaUploadHttpRequest
    )

    @Serializable
    data class MediaUploadHttpRequest(
        val uploadUrl: String,
        val headers: Map<String, String> = emptyMap()
    )

    /**
     * Shortcut through the three nesting levels.
     */
    val uploadUrl: String get() = value.uploadMechanism.mediaUploadHttpRequest.uploadUrl
    val asset: String get() = value.asset
}
