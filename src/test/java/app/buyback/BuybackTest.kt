package app.buyback

import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import app.attachment.CardDetailRepo
import app.wallet.api.WalletApi
import com.eldarel.tsumoro.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import java.io.File
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/** Holds the buyback screen as the catalog of the open card shows it. */
class BuybackHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = R.id.container }
        setContentView(container)
        supportFragmentManager.beginTransaction().replace(R.id.container, BuybackFragment.newInstance()).commitNow()
    }
}

/**
 * Job 49, the form of a buyback: for the open card the screen prefills the whole balance, shows
 * what it gives back and the bank form; the filled form with an ID card photo opens the
 * confirmation with the amount and the account.
 */
@RunWith(RobolectricTestRunner::class)
class BuybackTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun formPrefillsTheBalanceAndConfirmsTheAccount() {
        val koin = KoinContextHandler.get()
        val api = koin.get<WalletApi>()
        backend.logInFirstMember()

        // The card detail opens the card's scope and loads the card, as before its catalog opens.
        // (the card detail screen is not in the build yet: its scope is opened here the same way)
        loadKoinModules(module { scope(named("card_detail_screen")) { scoped { CardDetailRepo("2042000100000001") } } })
        val scope = koin.createScope("card_detail", named("card_detail_screen"))
        runBlocking { scope.get<CardDetailRepo>().doRequest(System.currentTimeMillis()) }

        val activity = Robolectric.buildActivity(BuybackHostActivity::class.java).setup().get()
        val balance = activity.findViewById<TextView>(R.id.tvBalance)
        idleUntil { balance.text.isNotBlank() }
        val amountField = activity.findViewById<EditText>(R.id.etInputAmount)
        val received = activity.findViewById<TextView>(R.id.tvReceivedAmount)
        idleUntil { received.text.isNotBlank() }
        println("Buyback: balance ${balance.text}, amount ${amountField.text}, received ${received.text}")
        assertTrue("balance shown", balance.text.isNotBlank())
        assertEquals("whole balance prefilled", balance.text.filter { it.isDigit() }.toString(), amountField.text.filter { it.isDigit() }.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llBuybackForm).visibility)

        activity.findViewById<EditText>(R.id.etBankName).setText("Bank Mandiri")
        activity.findViewById<EditText>(R.id.etAccountNumber).setText("1234567890")
        activity.findViewById<EditText>(R.id.etAccountHolder).setText("Ayu Lestari")
        activity.findViewById<EditText>(R.id.etPhone).setText("081200000001")
        activity.findViewById<EditText>(R.id.etEmail).setText("ayu@example.test")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as BuybackFragment
        // The photo the camera took of the ID card.
        fragment.viewModel.setIdCardFile(File.createTempFile("idcard", ".jpg"))
        activity.findViewById<View>(R.id.btnSubmit).performClick()

        var dialog: DialogFragment? = null
        idleUntil {
            dialog = fragment.childFragmentManager.fragments.filterIsInstance<BuybackFragment.BuybackConfirmationDialog>().firstOrNull()
            dialog?.view != null
        }
        assertNotNull("confirmation shown", dialog?.view)
        val view = dialog!!.requireView()
        val amount = view.findViewById<TextView>(R.id.tvAmount).text.toString()
        println("Confirmation: $amount to ${view.findViewById<TextView>(R.id.tvAccountName).text}")
        assertEquals("Bank Mandiri", view.findViewById<TextView>(R.id.tvAccountName).text.toString())
        assertEquals(received.text.filter { it.isDigit() }.toString(), amount.filter { it.isDigit() })
    }
}
