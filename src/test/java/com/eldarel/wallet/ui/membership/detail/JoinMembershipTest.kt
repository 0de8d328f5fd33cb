package com.eldarel.wallet.ui.membership.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.int
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Job 54: the member opens an open membership's detail, taps the get-card button, sees the
 * membership's form and submits it; the server records the join and the screen hands the new card
 * back. A paid membership's form with its required fields empty sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class JoinMembershipTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    /** Lays the window out (Robolectric does not by itself) so the form's list gets its rows. */
    private fun Activity.layOut() = window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun cards(programId: Int) = backend.state.rows("cards").filter { it.int("userId") == 1 && it.int("programId") == programId }

    private fun FragmentActivity.formFragment(): DetailFormFragment? {
        fun walk(fs: List<Fragment>): DetailFormFragment? = fs.firstNotNullOfOrNull {
            it as? DetailFormFragment ?: walk(it.childFragmentManager.fragments)
        }
        return walk(supportFragmentManager.fragments)
    }

    /** Opens the membership's detail, taps the bottom button and waits for its form's submit button. */
    private fun openForm(programId: Int, buttonText: Int): Pair<FragmentActivity, MaterialButton> {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, PrireTraActivity::class.java).putExtras(PrireTraActivity.createDetailArgs(programId))
        val activity = Robolectric.buildActivity(PrireTraActivity::class.java, intent).setup().get()
        val bottom = activity.findViewById<MaterialButton>(R.id.bottomButton)
        idleUntil { activity.layOut(); bottom.isShown && bottom.text == context.getString(buttonText) }
        bottom.performClick()
        var submit: MaterialButton? = null
        idleUntil {
            activity.layOut()
            submit = activity.formFragment()?.takeIf { it.isResumed }?.view?.findViewById(R.id.btSubmit)
            submit?.visibility == View.VISIBLE && submit?.hasOnClickListeners() == true
        }
        return activity to submit!!
    }

    @Test
    fun joiningAFreeMembershipAddsItsCard() {
        // the member has not joined Pena Member Card yet
        backend.state.rows("cards").removeAll { it.int("userId") == 1 && it.int("programId") == 20 }
        val (activity, submit) = openForm(20, R.string.button_get_card)
        assertEquals(activity.getString(R.string.activate_now), submit.text.toString())

        submit.performClick()
        idleUntil { cards(20).isNotEmpty() && activity.isFinishing }

        val card = cards(20).single()
        assertEquals("active", card.str("status"))
        // the new card goes back to the screen that opened the membership
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals(card.str("no"), shadow.resultIntent.getStringExtra("card_detail"))
    }

    @Test
    fun aPaidMembershipWithEmptyRequiredFieldsSendsNothing() {
        val before = cards(30).size
        val (activity, submit) = openForm(30, R.string.button_buy_now)
        assertEquals(activity.getString(R.string.button_subscribe_now), submit.text.toString())

        submit.performClick()
        idleUntil(1_000) { false }

        // name and email are required: no payment opens and no card is made
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(before, cards(30).size)
        assertTrue(!activity.isFinishing)
    }
}
