package app.buyback

import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.eldarel.tsumoro.R
import com.eldarel.catalog.CatalogActivity
import com.eldarel.wallet.ui.home.detail.all
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.tapCardButton
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import java.io.File
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The form of a buyback: the card's catalog shows it for a buy-back category; for the open card the screen prefills the whole balance, shows
 * what it gives back and the bank form (below the country's minimum it waits with a note; the bank comes from the
 * bank list); the filled form with an ID card photo opens the confirmation with the amount and the account.
 */
@RunWith(RobolectricTestRunner::class)
class BuybackTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun formPrefillsTheBalanceAndConfirmsTheAccount() {
        backend.logInFirstMember()
        // the Pena card's catalog has a buy-back category: its Redeem opens the catalog on the buy-back screen
        val (main, card) = openCardFromWallet("2042000100000002")
        main.tapCardButton(card, "Redeem")
        idleUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == CatalogActivity::class.java.name }
        val catalog = Robolectric.buildActivity(CatalogActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        var fragment: BuybackFragment? = null
        idleUntil { fragment = catalog.all().filterIsInstance<BuybackFragment>().firstOrNull(); fragment?.view != null }
        val form = fragment!!.requireView()

        val balance = form.findViewById<TextView>(R.id.tvBalance)
        idleUntil { balance.text.isNotBlank() }
        val amountField = form.findViewById<EditText>(R.id.etInputAmount)
        val received = form.findViewById<TextView>(R.id.tvReceivedAmount)
        idleUntil { received.text.isNotBlank() }
        println("Buyback: balance ${balance.text}, amount ${amountField.text}, received ${received.text}")
        assertTrue("balance shown", balance.text.isNotBlank())
        assertEquals("whole balance prefilled", balance.text.filter { it.isDigit() }.toString(), amountField.text.filter { it.isDigit() }.toString())
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.llBuybackForm).visibility)
        // the buy-back page of the catalog's pager shows, in a phone's window or its scroll, the balance, the amount, what it
        // gives back and the bank form down to its ID card photo and Submit
        assertDrawn(balance, amountField, received, form.findViewById(R.id.etBankName), form.findViewById(R.id.etAccountNumber),
            form.findViewById(R.id.etAccountHolder), form.findViewById(R.id.etPhone), form.findViewById(R.id.etEmail),
            form.findViewById(R.id.ivIdCard), form.findViewById(R.id.btnSubmit))
        // each field is named (its label stays above the text typed); the bank picked is named once, by its field
        for (id in listOf(R.id.etInputAmount, R.id.etAccountNumber, R.id.etAccountHolder, R.id.etPhone, R.id.etEmail))
            assertTrue(form.resources.getResourceEntryName(id), generateSequence(form.findViewById<View>(id).parent) { it.parent }
                .filterIsInstance<com.google.android.material.textfield.TextInputLayout>().firstOrNull()?.hint?.isNotBlank() == true)
        assertEquals(listOf(form.context.getString(R.string.choose_bank)), listOfNotNull(form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilBankName).hint,
            form.findViewById<EditText>(R.id.etBankName).hint).map { it.toString() })

        // an Indonesian merchant's card: below the minimum of 10.000 the form waits with the note
        amountField.setText("5.000")
        idleUntil { form.findViewById<View>(R.id.llBuybackForm).visibility != View.VISIBLE }
        assertEquals("Minimum buyback is 10.000", form.findViewById<TextView>(R.id.tvMinBuybackNote).text.toString())
        amountField.setText(balance.text.filter { it.isDigit() }.toString())
        idleUntil { form.findViewById<View>(R.id.llBuybackForm).visibility == View.VISIBLE }

        // the bank is picked from the list
        form.findViewById<EditText>(R.id.etBankName).performClick()
        val picker = shadowOf(catalog).nextStartedActivityForResult
        assertEquals(com.eldarel.catalog.ui.category.buyback.BuybackBankActivity::class.java.name, picker?.intent?.component?.className)
        shadowOf(catalog).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("selectedBank", "Bank Mandiri"))
        assertEquals("Bank Mandiri", form.findViewById<EditText>(R.id.etBankName).text.toString())
        form.findViewById<EditText>(R.id.etAccountNumber).setText("1234567890")
        form.findViewById<EditText>(R.id.etAccountHolder).setText("Ayu Lestari")
        form.findViewById<EditText>(R.id.etPhone).setText("081200000001")
        form.findViewById<EditText>(R.id.etEmail).setText("ayu@example.test")
        // The photo the camera took of the ID card.
        fragment!!.viewModel.setIdCardFile(File.createTempFile("idcard", ".jpg"))
        form.findViewById<View>(R.id.btnSubmit).performClick()

        var dialog: DialogFragment? = null
        idleUntil {
            dialog = fragment!!.childFragmentManager.fragments.filterIsInstance<BuybackFragment.BuybackConfirmationDialog>().firstOrNull()
            dialog?.view != null
        }
        assertNotNull("confirmation shown", dialog?.view)
        val view = dialog!!.requireView()
        assertDrawn(view.findViewById(R.id.tvAmount), view.findViewById(R.id.tvAccountName), view.findViewById(R.id.btnConfirm),
            view.findViewById(R.id.btnCancel))
        assertEquals("Cancel", view.findViewById<TextView>(R.id.btnCancel).text.toString())
        val amount = view.findViewById<TextView>(R.id.tvAmount).text.toString()
        println("Confirmation: $amount to ${view.findViewById<TextView>(R.id.tvAccountName).text}")
        assertEquals("Bank Mandiri", view.findViewById<TextView>(R.id.tvAccountName).text.toString())
        assertEquals(received.text.filter { it.isDigit() }.toString(), amount.filter { it.isDigit() })
    }
}
