/*
 * Sorts shared input into link kinds. Non-http text becomes TextLink, and http links to untrusted
 * hosts become WebLink. Links to trusted hosts whose path ends in referral or register plus a code
 * become typed links carrying that code.
 */
package app.analytics

import java.net.URI
import java.net.URISyntaxException

object DeepLinkParser {

    /**
     * A host matches an entry exactly or as a subdomain, ignoring case in both cases.
     */
    private val trustedHosts = listOf(
        "portal-a.example",
        "portal-b.example",
        "portal-c.example"
    )

    fun parseDeepLink(input: String): DeepLink {
        // The prefix check is case-sensitive, so "https" passes and "HTTP" goes to TextLink.
        if (input.startsWith("http")) {
            val isTrusted = isTrustedHost(input)
            if (isTrusted) {
                // Trusted links end in ".../referral/<code>" or ".../register/<code>"
                val segments = input.substringBefore('#').substringBefore('?')
                    .split("/").filter { it.isNotBlank() }
                if (segments.size > 2) {
                    val lastValue = segments.last()
                    val lastPath = segments[segments.size - 2]
                    when {
                        lastPath.equals("referral", ignoreCase = true) -> {
                            return DeepLink.ReferralLink(lastValue)
                        }

                        lastPath.equals("register", ignoreCase = true) -> {
                            return DeepLink.RegisterLink(lastValue)
                        }
                    }
                }
            }
            return DeepLink.WebLink(input)
        } else {
            return DeepLink.TextLink(input)
        }
    }

    private fun isTrustedHost(input: String): Boolean {
        // URIs that do not parse, or that have no host, are never trusted.
        val host = try {
            URI(input).host
        } catch (e: URISyntaxException) {
            null
        } ?: return false
        return trustedHosts.any { trusted ->
            host.equals(trusted, ignoreCase = true) || host.endsWith(".$trusted", ignoreCase = true)
        }
    }
}
