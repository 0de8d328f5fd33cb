package com.eldarel.wallet.ui.home.detail.scan.receipt

import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.wallet.api.WalletApi
import com.eldarel.scanner.ScanFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/** Holds the card detail graph, started at the destination under test (as the card menu navigates to it). */
class CardGraphHostActivity : AppCompatActivity() {
    lateinit var navHost: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = R.id.container }
        setContentView(container)
        navHost = NavHostFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val start = intent.getIntExtra("start", 0)
        val graph = navHost.navController.navInflater.inflate(R.navigation.navigation_card_detail)
        graph.setStartDestination(start)
        navHost.navController.setGraph(graph, intent.getBundleExtra("args"))
    }
}

/**
 * Scan a receipt to earn. The member opens the receipt scanner of a card, the camera (its
 * stand-in) sees the receipt's QR code, the backend books the points once, and the screen shows
 * the points earned for the card's program.
 */
@RunWith(RobolectricTestRunner::class)
class ScanReceiptTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Before
    fun startBackend() {
        // The screen logs its view through the analytics SDK, which the app expects to be set up.
    }

    @After
    fun stopBackend() {
        ScanFragment.pendingCode = null
    }

    private fun logIn() {
        val api = KoinContextHandler.get().get<WalletApi>()
        backend.logInFirstMember()
    }

    private fun openScanner(cardNumber: String): CardGraphHostActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CardGraphHostActivity::class.java)
            .putExtra("start", R.id.scanReceipt)
            .putExtra("args", bundleOf("card_number" to cardNumber))
        return Robolectric.buildActivity(CardGraphHostActivity::class.java, intent).setup().get()
    }

    private fun waitForDialog(screen: Fragment): DialogFragment? {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = screen.childFragmentManager.findFragmentByTag("confirmation") as? DialogFragment
            if (dialog?.dialog?.isShowing == true || dialog?.view != null) return dialog
            Thread.sleep(20)
        }
        return null
    }

    private fun dialogText(dialog: DialogFragment, id: Int): String =
        dialog.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun scanningAReceiptEarnsItsPointsOnce() {
        logIn()
        ScanFragment.pendingCode = "RCPT-KS-0001"
        val activity = openScanner("2042000100000001")
        val screen = activity.navHost.childFragmentManager.primaryNavigationFragment as ScanReceiptFragment

        val dialog = waitForDialog(screen)
        assertNotNull("no result dialog after the scan", dialog)
        val context = RuntimeEnvironment.getApplication()
        val title = dialogText(dialog!!, R.id.tvTitle)
        val content = dialogText(dialog, R.id.tvContent)
        println("Receipt result: '$title' / '$content'")
        assertEquals(context.getString(R.string.label_congratulations), title)
        // the scanner fills the screen under its close button and over what to aim at; the result says what was earned
        assertDrawn(activity.findViewById(R.id.btClose), activity.findViewById(R.id.flContent), activity.findViewById(R.id.fragment_scan_text_point_to_barcode))
        assertDrawn(dialog.requireView().findViewById(R.id.tvTitle), dialog.requireView().findViewById(R.id.tvContent))
        assert(content.contains("520") && content.contains("Kopi Senja Rewards")) { "points in '$content'" }

        // The same receipt again: the backend refuses it and the screen says it was used.
        dialog.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        val scanner = screen.childFragmentManager.fragments.filterIsInstance<ScanFragment>().first()
        scanner.resetQrDetected()
        scanner.deliver("RCPT-KS-0001")
        val again = waitForDialog(screen)
        assertNotNull("no dialog for the used receipt", again)
        assertEquals(context.getString(R.string.label_oops), dialogText(again!!, R.id.tvTitle))
    }
}
