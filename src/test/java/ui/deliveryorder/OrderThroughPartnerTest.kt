package ui.deliveryorder

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.int
import stubs.backend.o
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running
import com.eldarel.wallet.ui.home.detail.tapCardButton

/**
 * On a card whose program orders through a partner's web page, the member taps "Order":
 * the app asks the server for a single sign-on token and opens the partner's page with it, so the
 * page knows the member.
 */
@RunWith(RobolectricTestRunner::class)
class OrderThroughPartnerTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    private fun webViewIn(view: View?): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun orderOpensThePartnersPageSignedIn() {
        // the first member's Pena Member Card: its program orders through the partner's page
        val cardNo = "2042000100000002"
        val card = backend.state.find("cards") { it.str("no") == cardNo }!!
        val partnerPage = backend.state.byId("programs", card.str("programId"))!!.o("delivery")!!.str("internalUrl")!!

        val (activity, screen) = openCardFromWallet(cardNo)
        activity.tapCardButton(screen, "Order")

        val started = shadowOf(activity)
        idleUntil { started.peekNextStartedActivity()?.component?.className == WebViewActivity::class.java.name }
        val intent = started.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)

        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        var url: String? = null
        idleUntil { url = webViewIn(web.window.decorView)?.let { shadowOf(it).lastLoadedUrl }; url != null }

        // the way back from the partner's page is seen
        idleUntil { web.layOut(); web.findViewById<View>(R.id.backButton) != null }
        assertDrawn(web.findViewById(R.id.backButton))
        val loaded = Uri.parse(url)
        assertEquals(partnerPage, url!!.substringBefore("?"))
        // the page gets the member's single sign-on token
        assertEquals(1, backend.state.userForToken(loaded.getQueryParameter("d"))?.int("id"))
        assertTrue(loaded.getQueryParameter("d")!!.isNotBlank())
    }
}
