/*
 * Builds the request body for a LinkedIn share post, serialized with kotlinx.serialization. The
 * nested classes mirror the JSON nesting, and SerialName supplies the namespaced keys. The
 * companion's create fills every field: it sets the media category and which media field carries
 * the content from the type string, and uses fixed values for lifecycle, visibility and media
 * status.
 */
package com.eldarel.wallet.ui.home.detail.perk.datasource.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkedinShareRequest(
    private val author: String,
    private val specificContent: SpecificContent,
    private val lifecycleState: String,
    private val visibility: Visibility,
) {
    @Serializable data class Visibility(@SerialName("com.linkedin.ugc.MemberNetworkVisibility") private val memberNetworkVisibility: String)

    @Serializable data class SpecificContent(@SerialName("com.linkedin.ugc.ShareContent") private val shareContent: ShareContent) {
        @Serializable data class ShareContent(private val shareCommentary: ShareCommentary,
                                              private val shareMediaCategory: String,
                                              private val media: List<Media>) {
            /**
             * Through create, only one of originalUrl or media gets the content, and the other
             * stays null.
             */
            @Serializable data class Media(private val status: String,
                                           private val originalUrl: String? = null,
                                           private val media: String? = null)
            @Serializable data class ShareCommentary(private val text: String)
        }
    }

    companion object {
        fun create(userId: String, content: String, type: String?, caption: String): LinkedinShareRequest {
            // The match ignores case, and a null type counts as not an image: "Image/PNG" gives
            // IMAGE, while "text/html" or null gives ARTICLE.
            val isImage = type?.contains("image", true) ?: false
            val mediaCategory = if (isImage) "IMAGE" else "ARTICLE"
            // The author is userId wrapped as "urn:li:person:<userId>".
            return LinkedinShareRequest(
                author = "urn:li:person:$userId",
                lifecycleState = "PUBLISHED",
                visibility = Visibility("PUBLIC"),
                specificContent = SpecificContent(
                    shareContent = SpecificContent.ShareContent(
                        shareCommentary = SpecificContent.ShareContent.ShareCommentary(caption),
                        shareMediaCategory = mediaCategory,
                        media = listOf(
                            SpecificContent.ShareContent.Media(
                                status = "READY",
                                originalUrl = if (isImage) null else content,
                                media = if (isImage) content else null
                            )
                        )
                    )
                )
            )
        }
    }
}
