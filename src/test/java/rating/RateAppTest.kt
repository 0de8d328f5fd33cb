/*
 * Tests the rating sheet end to end under Robolectric against a stub backend. Host shows
 * RatingAppFragment and keeps the rating that its callback hands back. The test finds the sheet,
 * gives five stars, checks a suggestion chip and submits. It then waits for the backend to store a
 * row and checks that row, the callback's value and the visit counter in secure prefs. The main
 * looper is idled after each UI step, so queued fragment work runs before the checks.
 */
package rating

import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.binding.BottomSheetBaseBinding
import app.binding.FeedbackBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.hintOf
import org.junit.Assert.assertFalse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The rating sheet the home screen shows. The member picks five stars and a suggestion
 * chip, sends it; the backend stores the rating with the chip's text and the app stops asking
 * (the visit count jumps past the last asking point).
 */
@RunWith(RobolectricTestRunner::class)
class RateAppTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    /** Shows the rating sheet the way HomeWalletFragment.showRatingDialog does. */
    class Host : AppCompatActivity() {
        // Stays null until the fragment's callback fires; the test expects 5f here.
        var rated: Float? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
            RatingAppFragment.newInstance { rated = it }.show(supportFragmentManager, "")
        }
    }

    private fun login() {
        backend.logInFirstMember()
    }

    @Test
    fun fiveStarsWithASuggestionAreSent() {
        login()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // show() commits its transaction later, so the sheet can only be found after the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<RatingAppFragment>().single()
        // The feedback layout is taken as the first child of the base sheet's lytContent.
        val content = FeedbackBinding.bind(BottomSheetBaseBinding.bind(sheet.requireView()).lytContent.getChildAt(0))

        assertFalse("no suggestions before a rating", content.suggestionText.isShown)
        content.ratingBar.rating = 5f
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.rating_what_do_you_like_about_the_app), content.infoText.text.toString())
        val chip = content.feedbackChips.getChildAt(0) as Chip
        assertDrawn(content.ratingBar, content.infoText, chip, content.suggestionText, content.submitButton)
        assertFalse(hintOf(content.suggestionText).isNullOrBlank())
        chip.isChecked = true
        content.submitButton.performClick()

        // The loop re-checks this same rows object, so it ends early only if the list grows once
        // the backend stores the rating.
        val rows = backend.state.rows("appRatings")
        // Up to 200 rounds of 20 ms, about 4 s, each idling the main looper so the send's
        // callbacks run.
        for (i in 0 until 200) {
            if (rows.isNotEmpty()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("one rating stored", 1, rows.size)
        assertEquals("5", rows[0]["rating"].toString())
        assertTrue("suggestion sent: ${rows[0]}", rows[0]["suggestions"].toString().contains(chip.text.toString()))
        assertEquals(5f, activity.rated)
        val asked = (activity.application as TadaApp).securePrefs.getInt(PrefKey.RATE_APP.toString(), 0)
        // If the last score were 10, the stored count would have to be 12.
        assertEquals(app.common.RatingScores.scores().last() + 2, asked)
    }
}
