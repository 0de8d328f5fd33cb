package com.eldarel.wallet.ui.membership.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentFeeBinding
import com.eldarel.wallet.ui.activities.SubscriptionPaymentActivity
import com.eldarel.wallet.ui.home.detail.all
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.texts
import com.eldarel.wallet.ui.payment.fee.SubscriptionFeeFragment
import stubs.backend.o
import androidx.fragment.app.FragmentActivity
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import stubs.backend.BackendServer
import stubs.backend.int
import stubs.backend.obj
import stubs.backend.objs
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The member opens an open membership's detail, taps the get-card button, sees the
 * membership's form and submits it; the server records the join with each field sent and the screen
 * hands the new card back. A paid membership's form leads to its fee screen, whose Pay orders the subscription of a card
 * that waits for the payment; with its required fields empty it sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class JoinMembershipTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    private fun cards(programId: Int) = backend.state.rows("cards").filter { it.int("userId") == 1 && it.int("programId") == programId }

    private fun FragmentActivity.formFragment() = all().filterIsInstance<DetailFormFragment>().firstOrNull()

    /** Runs the main looper one task at a time until [done] holds, as a user taps a button the moment it shows. */
    private fun stepUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
    }

    /** Opens the membership's detail, taps the bottom button and returns once its form's submit button shows with its listener. */
    private fun openForm(programId: Int, buttonText: Int): Pair<FragmentActivity, MaterialButton> {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, PrireTraActivity::class.java).putExtras(PrireTraActivity.createDetailArgs(programId))
        val activity = Robolectric.buildActivity(PrireTraActivity::class.java, intent).setup().get()
        val back = activity.findViewById<ImageView>(R.id.backButton)
        val bottom = activity.findViewById<MaterialButton>(R.id.bottomButton)
        idleUntil { activity.layOut(); bottom.isShown && bottom.text == context.getString(buttonText) }
        assertDrawn(back, bottom)
        bottom.performClick()
        var submit: MaterialButton? = null
        stepUntil {
            activity.layOut()
            submit = activity.formFragment()?.takeIf { it.isResumed }?.view?.findViewById(R.id.btSubmit)
            submit?.visibility == View.VISIBLE && submit?.hasOnClickListeners() == true
        }
        // the form has its own submit: the detail's bottom button goes with the detail
        assertFalse(bottom.isShown)
        assertDrawn(back, submit!!)
        return activity to submit!!
    }

    @Test
    fun joiningAFreeMembershipAddsItsCard() {
        // the member has not joined Pena Member Card yet; its form asks the city (a field of its own in the
        // request) and the language (one of the request's other fields)
        backend.state.rows("cards").removeAll { it.int("userId") == 1 && it.int("programId") == 20 }
        backend.state.update("programs", backend.state.byId("programs", 20)!!, "form" to listOf(
            obj("key" to "city", "label" to "City", "required" to false), obj("key" to "language", "label" to "Language", "required" to false)))
        val (activity, submit) = openForm(20, R.string.button_get_card)
        assertEquals(activity.getString(R.string.activate_now), submit.text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.customerFormList)
        val inputs = (0 until 2).map { list.getChildAt(it).findViewById<EditText>(R.id.etInputText) }
        assertDrawn(*inputs.toTypedArray())
        inputs[0].setText("Yogyakarta")
        inputs[1].setText("Japanese")

        submit.performClick()
        idleUntil { cards(20).isNotEmpty() && activity.isFinishing }

        val card = cards(20).single()
        assertEquals("active", card.str("status"))
        // the card's customer keeps each field sent
        assertEquals(listOf("Yogyakarta", "Japanese"), listOf(card.o("customer")!!.str("city"), card.o("customer")!!.str("language")))
        // the new card goes back to the screen that opened the membership
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals(card.str("no"), shadow.resultIntent.getStringExtra("card_detail"))
    }

    @Test
    fun thePickedOptionIsSentAfterTheFormShowedItsErrors() {
        // the Pena form asks the occupation (required), the gender (Female listed before Male) and the e-mail
        backend.state.rows("cards").removeAll { it.int("userId") == 1 && it.int("programId") == 20 }
        backend.state.update("programs", backend.state.byId("programs", 20)!!, "form" to listOf(
            obj("key" to "occupation", "label" to "Occupation", "required" to true),
            obj("key" to "gender", "label" to "Gender", "type" to "radio",
                "options" to listOf(obj("value" to "female", "label" to "Female"), obj("value" to "male", "label" to "Male"))),
            obj("key" to "email", "label" to "Email", "type" to "email")))
        val (activity, submit) = openForm(20, R.string.button_get_card)
        val list = activity.findViewById<RecyclerView>(R.id.customerFormList)
        // the e-mail field asks for text (an e-mail address), so a keyboard to type it shows
        assertEquals(InputType.TYPE_CLASS_TEXT, list.getChildAt(2).findViewById<EditText>(R.id.etInputText).inputType and InputType.TYPE_MASK_CLASS)
        val gender = { list.getChildAt(1).findViewById<RadioGroup>(R.id.rgAnswers) }
        val male = gender().children.first { (it as RadioButton).text == "Male" }
        male.performClick()

        // sent without the occupation, the form says so and binds its rows again
        submit.performClick()
        idleUntil { activity.layOut(); male !in gender().children }
        list.getChildAt(0).findViewById<EditText>(R.id.etInputText).setText("Engineer")
        submit.performClick()
        idleUntil { cards(20).isNotEmpty() && activity.isFinishing }
        assertEquals("male", cards(20).single().o("customer")!!.str("gender"))
    }

    @Test
    fun theScreenIsBuiltAgainWhileAChoiceIsOpen() {
        backend.state.rows("cards").removeAll { it.int("userId") == 1 && it.int("programId") == 20 }
        backend.state.update("programs", backend.state.byId("programs", 20)!!, "form" to listOf(obj("key" to "occupation", "label" to "Occupation",
            "type" to "select", "options" to listOf(obj("value" to "engineer", "label" to "Engineer"), obj("value" to "teacher", "label" to "Teacher")))))
        val (activity, _) = openForm(20, R.string.button_get_card)
        activity.findViewById<RecyclerView>(R.id.customerFormList).getChildAt(0).findViewById<View>(R.id.clSelect).performClick()
        assertTrue("no choice", idleUntil { texts(ShadowDialog.getLatestDialog()?.window?.decorView?.also { it.layOut() }).containsAll(listOf("Engineer", "Teacher")) })
        // as on a rotation: the system builds the membership screen and the open choice again
        activity.recreate()
        assertTrue("membership not shown again", idleUntil {
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).any { it is PrireTraActivity && it !== activity }
        })
    }

    @Test
    fun aPaidMembershipWithEmptyRequiredFieldsSendsNothing() {
        val before = cards(30).size
        val (activity, submit) = openForm(30, R.string.button_buy_now)
        assertEquals(activity.getString(R.string.button_subscribe_now), submit.text.toString())

        submit.performClick()

        // name and email are required: the form says so, no payment opens and no card is made
        val fill = activity.getString(R.string.error_empty_form)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null || fill in texts(activity.window.decorView) }
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertTrue(fill in texts(activity.window.decorView))
        assertEquals(before, cards(30).size)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun joiningAPaidMembershipPaysForItsWaitingCard() {
        val program = backend.state.byId("programs", 30)!!
        backend.state.update("programs", program, "form" to program.objs("form") + obj("key" to "occupation", "label" to "Occupation", "required" to false))
        val (activity, submit) = openForm(30, R.string.button_buy_now)
        // the plan's price is the price to pay, not struck through as a price before a discount
        val price = activity.findViewById<TextView>(R.id.tvPrice)
        assertDrawn(price)
        assertEquals("Rp150.000/month", price.text.toString())
        assertEquals(0, price.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
        val list = activity.findViewById<RecyclerView>(R.id.customerFormList)
        // the optional Birthday shows beside the required name and email
        assertTrue(texts(list).any { it.startsWith("Birthday") })
        fun input(row: Int) = list.getChildAt(row).findViewById<EditText>(R.id.etInputText)
        input(0).setText("Dewi Anggraini")
        input(1).setText("dewi.anggraini@mailbox.test")
        input(3).setText("Engineer")
        submit.performClick()

        var started: Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivityForResult?.intent; started != null }
        val payment = Robolectric.buildActivity(SubscriptionPaymentActivity::class.java, started).setup().get()
        val fee = payment.all().filterIsInstance<SubscriptionFeeFragment>().single()
        val view = PaymentFeeBinding.bind(fee.requireView())
        // the fee screen shows the payment picked for the plan, and Pay pays with it
        idleUntil { view.bPay.hasOnClickListeners() && view.llPrices.childCount >= 2 }
        // each fee row (the plan, the service fee), the total, the payment and Pay
        val rows = (0 until view.llPrices.childCount).map { view.llPrices.getChildAt(it) }
        assertDrawn(view.tvTotalBill, view.tvPaymentMethod, view.bPay, *rows.flatMap { listOf<View>(it.findViewById(R.id.name), it.findViewById(R.id.price)) }.toTypedArray())
        view.bPay.performClick()
        idleUntil { backend.state.rows("subscriptions").isNotEmpty() }

        val card = cards(30).single()
        assertEquals("pending_payment", card.str("status"))
        // the card's customer keeps the name and each other field sent
        assertEquals(listOf("Dewi Anggraini", "Engineer"), listOf(card.o("customer")!!.str("name"), card.o("customer")!!.str("occupation")))
        assertEquals(card.str("no"), backend.state.rows("subscriptions").single().str("cardNo"))
    }
}
