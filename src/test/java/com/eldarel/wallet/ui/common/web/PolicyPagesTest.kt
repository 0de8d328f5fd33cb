/*
 * Logs in, reads the policy links through the app's WalletApi taken from the Koin container, then
 * opens WebViewActivity on the terms link. The test checks that the toolbar shows the given title,
 * that the WebView loaded exactly that URL, and that the back control finishes the activity. The
 * API call is made in runBlocking, so the link is known before the activity is built.
 */
package com.eldarel.wallet.ui.common.web

import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import android.webkit.WebView
import android.widget.TextView
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.PolicyLinkRequest
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.tapLabelled
import com.eldarel.wallet.ui.activities.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The terms and privacy pages. Their addresses come from the backend's settings
 * (getPolicyLink); WebViewActivity opens one in its general web screen under the page title.
 */
@RunWith(RobolectricTestRunner::class)
class PolicyPagesTest {
    /**
     * Serves both the login and the settings that hold the policy links.
     */
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun termsPageOpensInTheWebScreen() {
        // Taken from the container the app starts under the test runner; get throws if no
        // WalletApi is bound there.
        val api = KoinContextHandler.get().get<WalletApi>()
        // Log in as the login does: OTP request, the OTP the backend sent, the token stored.
        backend.logInFirstMember()

        // Sent with a default PolicyLinkRequest; the response is checked for success before its
        // body is read.
        val links = runBlocking { api.getPolicyLink(request = PolicyLinkRequest()) }
        assertTrue("settings answered ${links.code()}", links.isSuccessful)
        val terms = links.body()?.terms
        // Fails on both a null and a blank link, so the !! below cannot throw.
        assertTrue("terms link: $terms", !terms.isNullOrBlank())

        val context = RuntimeEnvironment.getApplication()
        val title = context.getString(R.string.label_terms_and_condition)
        val activity = Robolectric.buildActivity(
            WebViewActivity::class.java,
            WebViewActivity.createIntent(context, terms!!, title)
        ).setup().get()
        // Runs the activity's posted main-thread work, including loading the page, before anything
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()

        val toolbarTitle = activity.findViewById<TextView>(R.id.toolbarTitle)
        val webView = activity.findViewById<WebView>(R.id.webView)
        println("Web screen: title='${toolbarTitle?.text}', url=${shadowOf(webView).lastLoadedUrl}")
        assertEquals(title, toolbarTitle.text.toString())
        // lastLoadedUrl records the URL last given to the WebView, so equality shows the link is
        // loaded unchanged.
        assertEquals(terms, shadowOf(webView).lastLoadedUrl)
        // the page's title; its back control closes the page
        assertDrawn(toolbarTitle)
        tapLabelled(activity.window.decorView, context.getString(R.string.label_back))
        // isFinishing turns true once the activity has called finish, before it is destroyed.
        assertTrue("the page closed", activity.isFinishing)
    }
}
