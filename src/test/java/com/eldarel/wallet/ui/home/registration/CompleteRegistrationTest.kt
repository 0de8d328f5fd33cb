/*
 * These Robolectric tests run the card-activation flow against an in-process stub backend whose
 * state the app and the test share. The setup step stores the member profile, adds an occupation
 * field to program 30's form and inserts an inactive card. openCard then opens the wallet, taps
 * that card and captures the registration intent that the card detail starts. Each test builds
 * RegistrationCardActivity from that intent, edits backend state before or during the screen's
 * life to shape the server's answer, and checks the card row or the layout. Because loading is
 * asynchronous, every check polls with idleUntil rather than reading once.
 */
package com.eldarel.wallet.ui.home.registration

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import androidx.recyclerview.widget.RecyclerView
import app.attachment.WalletItem
import app.subscription2.storeMemberProfile
import app.wallet.cardlist.WalletCardListFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.o
import stubs.backend.objs
import stubs.backend.obj
import stubs.backend.str
import stubs.backend.with
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The member opens a card that still has to be activated; the card detail sends them to
 * the registration screen, where they send the card's form; the server activates the card and
 * records its customer, and the screen closes with RESULT_OK so the card detail loads the card.
 */
@RunWith(RobolectricTestRunner::class)
class CompleteRegistrationTest {
    /**
     * Tests read and change this server's state directly, for example updating programs, inserting
     * cards and finding rows.
     */
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    /**
     * openCard matches the wallet row by this number, and row() matches the backend row by it.
     */
    private val card = "2042000100000040"

    @Before
    fun logIn() {
        // The form's fields are prefilled from this profile; the e-mail asserted after submitting
        // is never typed, so it comes from here.
        storeMemberProfile()
        // a Fit Hub card handed out but not activated yet (Fit Hub's form: name, e-mail, birthday, and here an occupation)
        val fitHub = backend.state.byId("programs", 30)!!
        // The occupation field is appended, not substituted, so the form holds four fields: name,
        // e-mail, birthday and occupation. That is why itemCount is 4 and child 3 is the
        // occupation field.
        backend.state.update("programs", fitHub, "form" to fitHub.objs("form") + obj("key" to "occupation", "label" to "Occupation", "required" to false))
        // Status "inactive" makes the card detail send the member to registration;
        // aWrongActivationCodeKeepsTheCardInactive later replaces this activationCode on the
        // server.
        backend.state.insert("cards", obj("id" to 140, "walletId" to 1040, "userId" to 1, "programId" to 30, "no" to card, "pin" to "404040",
            "activationCode" to "424242", "status" to "inactive", "balance" to 0, "experience" to 0, "expiredAt" to "2027-12-31T23:59:59Z",
            "hidden" to false, "createdAt" to "2026-12-01T09:00:00Z"))
    }

    /**
     * The row is looked up anew on each call, so assertions made after submitting see the server's
     * updates; the !! fails if no card has this number.
     */
    private fun row() = backend.state.find("cards") { it.str("no") == card }!!

    /** Taps the card in the wallet; returns the registration intent the card detail starts. */
    private fun openCard(): Intent {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var list: RecyclerView? = null
        // The poll calls layOut on each round before reading the list, and stops once the
        // adapter's currentList holds a CardItem with this number.
        idleUntil {
            activity.layOut(); list = activity.findViewById(R.id.cardList)
            (list?.adapter as? WalletCardListFragment.CardListAdapter)?.currentList?.any { (it as? WalletItem.CardItem)?.card?.number == card } == true
        }
        val adapter = list!!.adapter as WalletCardListFragment.CardListAdapter
        val position = adapter.currentList!!.indexOfFirst { (it as? WalletItem.CardItem)?.card?.number == card }
        // The holder is created and bound by hand at the card's position, so the click does not
        // depend on that row being among the list's laid-out children.
        val holder = adapter.createViewHolder(list!!, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
        var started: Intent? = null
        // an earlier start (the card screen's location-permission request) may come first: look past it
        idleUntil(30_000) { activity.layOut(); started = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
            .firstOrNull { it.component?.className == RegistrationCardActivity::class.java.name }; started != null }
        assertNotNull("the card detail asks for the registration", started)
        assertEquals(RegistrationCardActivity::class.java.name, started!!.component!!.className)
        return started!!
    }

    @Test
    fun sendingTheFormActivatesTheCard() {
        val controller = Robolectric.buildActivity(RegistrationCardActivity::class.java, openCard()).setup()
        val screen = controller.get()
        var submit: Button? = null
        var form: RecyclerView? = null
        // The form is ready once submit is enabled and the first field row is laid out; reading
        // fields earlier could hit null children.
        idleUntil {
            screen.layOut(); submit = screen.findViewById(R.id.btSubmit); form = screen.findViewById(R.id.rvCustomerForm)
            submit?.isEnabled == true && form?.getChildAt(0) != null
        }
        // the program's fields, filled from the member's profile; the member types another name and an occupation
        assertEquals(4, form!!.adapter!!.itemCount)
        // each field under its name, and the submit button
        assertDrawn(form!!.getChildAt(0).findViewById(R.id.tvFieldTitle), form!!.getChildAt(0).findViewById(R.id.etInputText), submit!!)
        // mapNotNull drops rows whose TextInputLayout has no error, so an empty list means no
        // laid-out field shows one.
        val errors = (0 until form!!.childCount).mapNotNull { form!!.getChildAt(it).findViewById<TextInputLayout>(R.id.tilInputText)?.error }
        assertEquals("no error under a filled field", emptyList<CharSequence>(), errors)
        // Child 0 is the name field and child 3 the occupation field appended in logIn.
        form!!.getChildAt(0).findViewById<EditText>(R.id.etInputText).setText("Rina Kusuma")
        form!!.getChildAt(3).findViewById<EditText>(R.id.etInputText).setText("Pharmacist")
        submit!!.performClick()
        idleUntil { screen.isFinishing }

        assertTrue("the registration screen closes", screen.isFinishing)
        assertEquals("active", row().str("status"))
        assertEquals("true", row().str("registered"))
        // This result code is what lets the card detail load the card.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Rina Kusuma", row().o("customer")?.str("name"))
        // This value comes from the profile prefill, since the test only typed the name and
        // occupation.
        assertEquals("ayu@example.test", row().o("customer")?.str("email"))
        assertEquals("Pharmacist", row().o("customer")?.str("occupation"))
    }

    /** A card whose customer the merchant already holds gets that customer's data updated. */
    @Test
    fun sendingTheFormUpdatesACustomerAlreadyOnTheCard() {
        // The card already carries customer id 1 named "Ayu Lestari"; after submitting, only the
        // name is checked, for being replaced by the typed one.
        backend.state.update("cards", row(), "customer" to obj("id" to 1, "name" to "Ayu Lestari"))
        val screen = Robolectric.buildActivity(RegistrationCardActivity::class.java, openCard()).setup().get()
        var submit: Button? = null
        var form: RecyclerView? = null
        idleUntil { screen.layOut(); submit = screen.findViewById(R.id.btSubmit); form = screen.findViewById(R.id.rvCustomerForm)
            submit?.isEnabled == true && form?.getChildAt(0) != null }
        form!!.getChildAt(0).findViewById<EditText>(R.id.etInputText).setText("Rina Kusuma")
        form!!.getChildAt(3).findViewById<EditText>(R.id.etInputText).setText("Pharmacist")
        submit!!.performClick()
        idleUntil { screen.isFinishing }
        assertTrue("the registration screen closes", screen.isFinishing)
        assertEquals("Rina Kusuma", row().o("customer")?.str("name"))
    }

    @Test
    fun aWrongActivationCodeKeepsTheCardInactive() {
        val controller = Robolectric.buildActivity(RegistrationCardActivity::class.java, openCard()).setup()
        val screen = controller.get()
        var submit: Button? = null
        idleUntil { submit = screen.findViewById(R.id.btSubmit); submit?.isEnabled == true }
        // the screen has the card detail's code; the server now holds another one
        backend.state.update("cards", row(), "activationCode" to "999999")
        submit!!.performClick()
        // This wait is expected to run out its 3000 ms, and its result is not used. The status and
        // isFinishing assertions then show that the screen stayed open.
        idleUntil(3000) { screen.isFinishing }
        assertEquals("inactive", row().str("status"))
        assertEquals(false, screen.isFinishing)
    }

    @Test
    fun aCheckboxFieldDrawsEachOptionUnderTheLast() {
        val fitHub = backend.state.byId("programs", 30)!!
        val days = listOf("Weekday mornings", "Weekday evenings", "Weekends")
        // Each option gets value "d0", "d1" or "d2" and the matching label from days, so three
        // check boxes are expected.
        backend.state.update("programs", fitHub, "form" to fitHub.objs("form") + obj("key" to "visits", "label" to "When do you train?", "type" to "checkbox",
            "options" to days.mapIndexed { i, d -> obj("value" to "d$i", "label" to d) }))
        val screen = Robolectric.buildActivity(RegistrationCardActivity::class.java, openCard()).setup().get()
        var boxes: ViewGroup? = null
        idleUntil {
            screen.layOut(); val form = screen.findViewById<RecyclerView>(R.id.rvCustomerForm)
            // The poll takes the first form row that has an llCheckbox group and continues until
            // that group holds one child per day.
            boxes = form?.let { f -> (0 until f.childCount).firstNotNullOfOrNull { f.getChildAt(it).findViewById<ViewGroup>(R.id.llCheckbox) } }
            (boxes?.childCount ?: 0) == days.size
        }
        val options = (0 until days.size).map { boxes!!.getChildAt(it) }
        assertDrawn(*options.toTypedArray())
        // zipWithNext checks the pairs (0,1) and (1,2): each option's top must sit at or below the
        // previous option's bottom.
        assertTrue("each option on its own line", options.zipWithNext().all { (a, b) -> b.top >= a.bottom })
        // The question is looked up in the check boxes' parent, so it belongs to the same field's
        // row.
        val question = (boxes!!.parent as ViewGroup).findViewById<android.view.View>(R.id.tvQuestion)
        assertTrue("the question stands above its options", question.bottom <= boxes!!.top)
    }

    /** A run of digits too long for a number, pasted into the birthday's year, is cut back to a year before this one. */
    @Test
    fun aLongRunOfDigitsInTheBirthdayYearIsCutBackToAYear() {
        val fitHub = backend.state.byId("programs", 30)!!
        // Only the birthday field becomes a datepicker, which gives the form an etYear input;
        // every other field passes through unchanged.
        backend.state.update("programs", fitHub, "form" to fitHub.objs("form").map { if (it.str("key") == "birthday") it.with("type" to "datepicker") else it })
        val screen = Robolectric.buildActivity(RegistrationCardActivity::class.java, openCard()).setup().get()
        var year: EditText? = null
        idleUntil { screen.layOut(); year = screen.findViewById<RecyclerView>(R.id.rvCustomerForm)?.findViewById(R.id.etYear); year != null }
        // Eleven digits go in, and the assertion expects only the first four, 1990, to remain.
        year!!.setText("19900101123")
        assertEquals("1990", year!!.text.toString())
    }
}
