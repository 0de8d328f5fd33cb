/*
 * Runs LinkedIn's OAuth 2.0 authorization-code sign-in in a WebView and returns the code to the
 * caller. onCreate loads the authorization URL, built from the companion constants and a random
 * state for this instance, and installs RedirectWebViewClient. When the WebView reaches the
 * redirect URI with a matching state and a non-blank code, finishWithCode sets RESULT_OK with the
 * code under LINKEDIN_CODE and finishes.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.main.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.eldarel.wallet.base.BaseActivity
import app.binding.OAuth2Binding
import java.util.UUID

class OAuth2Activity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        OAuth2Binding.inflate(layoutInflater)
    }

    /**
     * Created once per activity instance, sent as the state parameter and compared again on
     * redirect, so only a redirect carrying this request's state produces a result.
     */
    private val oauthState = UUID.randomUUID().toString()

    private fun buildAuthUrl() = Uri.parse(System.getProperty("tsumoro.linkedinUrl") ?: "https://www.linkedin.com/").buildUpon()
            .appendPath("oauth")
            .appendPath("v2")
            .appendPath("authorization")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", LINKEDIN_KEY)
            .appendQueryParameter("redirect_uri", LINKEDIN_REDIRECT_URI)
            .appendQueryParameter("state", oauthState)
            .appendQueryParameter("scope", "r_liteprofile r_emailaddress w_member_social")
            .build()
            .toString()

    private inner class RedirectWebViewClient : WebViewClient() {
        // Both error callbacks only defer to the default WebViewClient, which cancels the load on
        // an SSL error.
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            super.onReceivedSslError(view, handler, error)
        }

        // Picks the authorization code out of the redirect and hands it back
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            url?.let {
                // This is a substring match, so it also catches the redirect URL with a query
                // appended, such as the redirect URI followed by ?code=abc&state=....
                if (url.contains(LINKEDIN_REDIRECT_URI)) {
                    val uri = Uri.parse(url)
                    if (uri.getQueryParameter("state") == oauthState) {
                        val code = uri.getQueryParameter("code")
                        code?.takeIf { it.isNotBlank() }?.let {
                            finishWithCode(it)
                        }
                    }
                }
            }
            // Always false, so the WebView keeps loading every URL itself; the flow ends only
            // through finish() in finishWithCode.
            return false
        }
    }

    private fun finishWithCode(code: String) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(LINKEDIN_CODE, code)
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar(
            titleString = "Authorization"
        )
        binding.webView.loadUrl(buildAuthUrl())
        binding.webView.webViewClient = RedirectWebViewClient()
    }

    companion object {
        private const val LINKEDIN_KEY = "YOUR_LINKEDIN_CLIENT_ID"
        private const val LINKEDIN_REDIRECT_URI = "https://redirect.wallet.example/linkedIn"
        /**
         * This key must match the one ShareLinkedinDialog reads in onActivityResult.
         */
        private const val LINKEDIN_CODE = "LINKEDIN_CODE"
    }
}
