/*
 * Drives the card detail screen through a PIN change. The test opens a card from the wallet,
 * clicks the option button, finds the popup's ListView and clicks its Change PIN row. It then
 * waits for ChangePinDialog, checks its texts and drawn views, and fills the PinView one digit at
 * a time. It ends by waiting until the backend's card row holds the new PIN and the dialog is
 * gone.
 */
package app.wallet.pin

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import com.dpizarro.pinview.library.PinView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.FIRST_CARD
import com.eldarel.wallet.ui.home.detail.openCardFromWallet
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.texts
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * From the card's option menu the member picks "Change PIN", types a new PIN in the dialog
 * and the server keeps it as the card's PIN.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeCardPinTest {
    /**
     * The backend's state is read at the end to see the stored PIN. The rule below starts it with
     * a member already logged in.
     */
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    /**
     * Depth-first search that returns the first ListView in the tree. Views that are neither a
     * ListView nor a ViewGroup give null.
     */
    private fun listIn(v: View?): ListView? = when (v) {
        is ListView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { listIn(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theNewPinTypedInTheDialogReachesTheServer() {
        val newPin = "908172"
        val (activity, screen) = openCardFromWallet(FIRST_CARD)

        // the option button opens the card menu; pick its "Change PIN" row
        screen.requireView().findViewById<View>(R.id.bOption).performClick()
        // The menu appears only after the looper runs, so the test waits until the latest popup
        // window holds a list.
        idleUntil { listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView) != null }
        val menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        // The row is picked by menu item id, not by position, so changing the menu order does not
        // matter. first throws if the row is missing.
        val row = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.card_detail_change_pin }
        // performItemClick runs the click handling without a row view; the row's id comes from the
        // adapter.
        menu.performItemClick(null, row, menu.adapter.getItemId(row))

        var dialog: ChangePinDialog? = null
        // The dialog is searched for among the activity's fragments and counts as shown once its
        // view exists.
        idleUntil { dialog = activity.supportFragmentManager.fragments.filterIsInstance<ChangePinDialog>().firstOrNull(); dialog?.view != null }
        assertNotNull("change PIN dialog shown", dialog?.view)
        assertTrue("it says what to type, and can be cancelled: ${texts(dialog!!.view)}",
            texts(dialog!!.view).containsAll(listOf("Enter a new 6-digit PIN for this card", "Cancel")))
        val input = dialog!!.requireView().findViewById<PinView>(R.id.activity_change_pin_input)
        assertDrawn(dialog!!.requireView().findViewById(R.id.activity_change_pin_description), input, dialog!!.requireView().findViewById(R.id.btnCancel))
        // Each digit goes into the EditText child at the same index. Nothing else is pressed, so
        // filling all six digits is what makes the dialog send the PIN.
        newPin.forEachIndexed { i, d -> (input.getChildAt(i) as EditText).setText(d.toString()) }

        // The lambda reads the card row again on each call, so it sees the server's update. !!
        // fails if FIRST_CARD has no row.
        val card = { backend.state.find("cards") { it.str("no") == FIRST_CARD }!! }
        // Waits for both the stored PIN and the dismissed dialog, so the final assertion runs only
        // after the whole flow has ended.
        idleUntil { card().str("pin") == newPin && activity.supportFragmentManager.fragments.none { it is ChangePinDialog } }
        assertEquals(newPin, card().str("pin"))
    }
}
