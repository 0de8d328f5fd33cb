package com.eldarel.wallet.ui.home.detail

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding.GetRewardBottomSheetBinding
import app.cardmenu.GetRewardBottomSheet
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.dbl
import stubs.backend.str
import org.junit.Rule
import java.util.Locale
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * On the card's menu the member taps "Get rewards", types the receipt's transaction number
 * and code of a purchase made outside the app, and gets the points: the server books them on the
 * card and marks the receipt used; the app shows the reward. A receipt already used, or a wrong unique code, is refused.
 */
@RunWith(RobolectricTestRunner::class)
class ClaimPointsTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    private fun receipt(code: String) = backend.state.find("receipts") { it.str("code") == code }!!
    private fun balance() = backend.state.find("cards") { it.str("no") == FIRST_CARD }!!.dbl("balance")!!

    private lateinit var screen: CardDetailFragment

    /** Taps "Get rewards" on the open card and submits transaction number [code] with [uniqueCode] in the sheet; returns the result dialog's message. */
    private fun claim(code: String, uniqueCode: String): String {
        val (activity, opened) = openCardFromWallet(FIRST_CARD)
        screen = opened
        val buttons = activity.tapCardButton(screen, "Get rewards")

        var sheet: GetRewardBottomSheet? = null
        idleUntil { sheet = buttons!!.childFragmentManager.fragments.filterIsInstance<GetRewardBottomSheet>().firstOrNull(); sheet?.view != null }
        val form = GetRewardBottomSheetBinding.bind(sheet!!.requireView())
        // each field says what goes in it, and the sheet draws both with its button
        val context = sheet!!.requireContext()
        assertEquals(listOf(context.getString(R.string.label_transaction_number), context.getString(R.string.label_unique_code)),
            listOf(form.transactionNumberLayout.hint.toString(), form.uniqueCodeLayout.hint.toString()))
        assertDrawn(form.transactionNumberLayout.editText!!, form.uniqueCodeLayout.editText!!, form.getRewardsButton)
        form.transactionNumberLayout.editText!!.setText(code)
        form.uniqueCodeLayout.editText!!.setText(uniqueCode)
        form.getRewardsButton.performClick()

        // the result dialog: the reward received, or why it was refused
        fun shown() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()
        idleUntil { shown().isNotBlank() }
        return shown()
    }

    @Test
    fun aReceiptOfAnOutsidePurchaseEarnsPoints() {
        val before = balance()
        val message = claim("RCPT-KS-0001", "UC-4821")
        assertEquals(FIRST_CARD, receipt("RCPT-KS-0001").str("usedBy"))
        // 52000 spent at 100 per point
        assertEquals(before + 520, balance(), 0.0)
        assertTrue(message, message.startsWith("520 "))
        // the card shows its new balance
        val shown = String.format(Locale.GERMANY, "%,d", balance().toInt())
        idleUntil(30_000) { shown in texts(screen.view) }
        assertTrue("balance $shown shown: ${texts(screen.view)}", shown in texts(screen.view))
    }

    @Test
    fun aReceiptAlreadyUsedIsRefused() {
        backend.state.update("receipts", receipt("RCPT-KS-0002"), "usedBy" to "2042000100000009")
        val before = balance()
        val message = claim("RCPT-KS-0002", "UC-9307")
        assertEquals(before, balance(), 0.0)
        assertTrue(message, message.contains("already been used"))
    }

    @Test
    fun aWrongUniqueCodeIsRefused() {
        val before = balance()
        val message = claim("RCPT-KS-0001", "UC-0000")
        assertEquals(before, balance(), 0.0)
        assertEquals(null, receipt("RCPT-KS-0001").str("usedBy"))
        assertTrue(message, message.contains("not valid"))
    }
}
