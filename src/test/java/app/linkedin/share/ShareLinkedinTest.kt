package app.linkedin.share

import android.os.Bundle
import android.os.Looper
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.PerkResponse
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.LinkedInServer
import viewmodel.PerkDetailViewModel

/**
 * The LinkedIn part of sharing a perk, against the LinkedIn stand-in: the authorization page hands back a code
 * for the caller's state, the share view model trades it for a token, reads the member and posts
 * the perk's share question with the caption; a used code is refused.
 */
@RunWith(RobolectricTestRunner::class)
class ShareLinkedinTest {

    private lateinit var linkedIn: LinkedInServer

    @Before fun setUp() {
        linkedIn = LinkedInServer().start()
        System.setProperty("tsumoro.linkedinUrl", linkedIn.baseUrl())
    }

    @After fun tearDown() {
        linkedIn.stop()
        System.clearProperty("tsumoro.linkedinUrl")
    }

    private fun authorize(state: String): String {
        val c = URL(linkedIn.baseUrl() + "oauth/v2/authorization?response_type=code&client_id=x" +
                "&redirect_uri=https%3A%2F%2Fredirect.wallet.example%2FlinkedIn&state=$state").openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        assertEquals(302, c.responseCode)
        val location = c.getHeaderField("Location")
        assertTrue(location, location.endsWith("&state=$state"))
        return location.substringAfter("code=").substringBefore('&')
    }

    private fun share(parent: PerkDetailViewModel, code: String): Resource<Any> {
        val live = LinkedinShareViewModel(parent).requestShare(code, "My perk")!!
        var last: Resource<Any>? = null
        live.observeForever { last = it }
        val end = System.currentTimeMillis() + 10_000
        while ((last == null || last is Resource.Loading) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        return last!!
    }

    @Test fun sharesTheLinkQuestionOnceForOneCode() {
        val parent = PerkDetailViewModel(Bundle())
        parent.perk.value = PerkResponse(perkId = 7, surveyQuestion = listOf(PerkResponse.SurveyQuestion(
            questionId = 3, questionType = "share", questionValue = "https://perks.wallet.example/7", shareType = "link", options = null)))
        parent.surveyQuestion.observeForever { }

        val code = authorize("s1")
        val first = share(parent, code)
        assertTrue("$first", first is Resource.Success)
        val postId = (first as Resource.Success).data as String
        assertTrue(postId, postId.startsWith("urn:li:share:"))
        assertEquals(1, linkedIn.posts.size)
        assertTrue(linkedIn.posts[0].toString(), linkedIn.posts[0].toString().contains("My perk"))

        // the same code again: the exchange is refused and nothing more is posted
        val again = share(parent, code)
        assertTrue("$again", again is Resource.Error)
        assertEquals(1, linkedIn.posts.size)
    }
}
