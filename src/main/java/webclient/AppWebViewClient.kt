/*
 * Decides, for each navigation the WebView reports, whether the page keeps loading in the view or
 * leaves it. Both shouldOverrideUrlLoading overloads funnel into handle. It returns false to let
 * the view load, or returns true after passing an Intent to the Listener, which does the starting.
 */
package webclient

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web pages load in the view when they are http(s); any other scheme (tel:, mailto:, app links,
 * intent:) is handed to the host as an ACTION_VIEW intent.
 */
class AppWebViewClient(
    private val activity: Activity,
    private val listener: Listener
) : WebViewClient() {

    interface Listener {
        fun onStartActivity(intent: Intent?)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        handle(request?.url?.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = handle(url)

    private fun handle(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase()
        // about: and data: also stay in the view. Comparing the lowercased scheme lets HTTPS:
        // match too, and a null scheme falls through to ACTION_VIEW.
        if (scheme == "http" || scheme == "https" || scheme == "about" || scheme == "data") return false
        val intent = if (scheme == "intent") {
            try {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component and selector and adding BROWSABLE leaves the intent to be
                    // resolved by its action, data and categories rather than by a class the URI
                    // names.
                    component = null
                    selector = null
                }
            } catch (e: Exception) {
                // A malformed intent: URI yields a null intent, which still goes to the listener,
                // and the navigation is still consumed.
                null
            }
        } else {
            Intent(Intent.ACTION_VIEW, uri)
        }
        listener.onStartActivity(intent)
        return true
    }
}
