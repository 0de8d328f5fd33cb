/*
 * Bundles what one share action needs: the program, an optional message, ambassador code and link,
 * and a target whose title is a display label.
 */
package app.share2

data class ShareIntent(
    val maskedProgramId: String,
    val message: String?,
    val ambassadorCode: String?,
    val shareWith: ShareTarget,
    val link: String?
) {
    enum class ShareTarget(val title: String) {
        WA("Whatsapp"),
        FB("Facebook"),
        LINE("LINE"),
        MESSENGER("Facebook Messenger"),
        LINKEDIN("Linkedin"),
        COPYLINK("Copy Link"),
        MORE("More")
    }
}
