package share

/**
 * One share of a franchisee page or item: the item shared ([id], 0 for the whole page), the tracked
 * link and text from the backend, the channel picked, and the share id the backend gave (sent back
 * with the share tracking).
 */
class ShareRequest(
    val id: Int,
    val link: String?,
    text: String?,
    val channel: ShareChannel,
    val ambassadorId: String?
) {
    /** The message shared: the backend's caption, holding the tracked link. */
    val text: String = text ?: link.orEmpty()

    /** The apps a franchisee can share to; channelName is the platform the share tracking records. */
    enum class ShareChannel(val channelName: String) {
        FB("facebook"), LINE("line"), MESSENGER("messenger"), LINKEDIN("linkedin"),
        COPYLINK("copy_link"), MORE("more"), WA("whatsapp")
    }
}
