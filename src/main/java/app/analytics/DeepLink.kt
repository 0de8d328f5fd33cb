/*
 * Sealed result kinds that DeepLinkParser returns: referral, registration, web or plain text.
 */
package app.analytics

sealed class DeepLink {
    class ReferralLink(val code: String) : DeepLink()
    class RegisterLink(val code: String) : DeepLink()
    class WebLink(val url: String) : DeepLink()
    class TextLink(input: String) : DeepLink()
}
