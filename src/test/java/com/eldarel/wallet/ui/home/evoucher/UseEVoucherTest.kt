package com.eldarel.wallet.ui.home.evoucher

import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import android.app.Dialog
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.ui.activities.WebViewActivity
import app.attachment.WalletItem
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher
import com.eldarel.wallet.datasource.db.cache.entity.Store
import com.eldarel.wallet.ui.common.store.StoreListBottomSheetFragment
import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import app.wallet.api.WalletApi
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.obj
import com.eldarel.wallet.ui.home.detail.tapLabelled
import org.junit.Rule
import stubs.backend.with
import stubs.backend.str
import stubs.backend.dbl
import com.eldarel.wallet.ui.home.labelled
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Open an e-voucher and use it. VoucherActivity opens the e-voucher detail by request
 * (e-gift id + voucher number), the member taps redeem, types the store cashier's code in the sheet
 * and confirms; the detail reloads showing the voucher redeemed, and the backend has it used. A
 * partner's (External) e-voucher shows its partner code once used; an integrated vendor's one is
 * used on the vendor's page.
 */
@RunWith(RobolectricTestRunner::class)
class UseEVoucherTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    private lateinit var api: WalletApi

    @Before
    fun startBackend() {
        api = KoinContextHandler.get().get()
    }

    @Test
    fun usesAnEVoucherAtTheCashier() {
        val context = RuntimeEnvironment.getApplication()
        val args = VoucherActivity.createArgsFromRequest("EV7100000001", "EG-KOPI-25", false, null)
        val activity = Robolectric.buildActivity(VoucherActivity::class.java, VoucherActivity.createIntent(context, args))
            .setup().get()

        val name = { activity.findViewById<TextView>(R.id.tvEVoucherName) }
        assertTrue("detail not shown", idleUntil { name()?.text?.toString() == "Free Latte" })
        assertEquals("EV7100000001", activity.findViewById<TextView>(R.id.tvEVoucherCode).text.toString())
        // its overview and terms, each under its heading, drawn with the name, the code and the redeem button
        fun labelled(group: Int, text: Int) = ArrayList<View>().also {
            activity.findViewById<View>(group).findViewsWithText(it, context.getString(text), View.FIND_VIEWS_WITH_TEXT) }.single()
        assertEquals("One free latte of any size.", activity.findViewById<TextView>(R.id.tvOverview).text.toString())
        assertDrawn(name(), activity.findViewById(R.id.tvEVoucherCode), labelled(R.id.lytOverview, R.string.overview), activity.findViewById(R.id.tvOverview),
            labelled(R.id.lytTnc, R.string.label_terms_and_condition), activity.findViewById(R.id.tvTnc), activity.findViewById(R.id.btRedeem))
        val redeem = activity.findViewById<View>(R.id.btRedeem)
        assertEquals(View.VISIBLE, redeem.visibility)
        // the stores that accept it: the voucher's program's two stores
        val stores = { activity.findViewById<RecyclerView>(R.id.rvStores).adapter?.itemCount }
        assertTrue("accepting stores not listed", idleUntil { stores() == 2 })

        // Redeem opens the cashier sheet; the store's cashier code goes in and is confirmed.
        redeem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(sheet.isShowing)
        // the cashier's code field says what goes in it; this voucher asks for no bill
        assertEquals(context.getString(R.string.cashier_code), sheet.findViewById<EditText>(R.id.etCashierCode).hint?.toString())
        assertDrawn(sheet.findViewById(R.id.etCashierCode), sheet.findViewById(R.id.btYes))
        // Cancel and Yes read clearly: their words stand out from the button's colour
        for (button in listOf(R.id.btCancel, R.id.btYes).map { sheet.findViewById<MaterialButton>(it) }) {
            val text = button.currentTextColor; val fill = button.backgroundTintList!!.getColorForState(button.drawableState, 0)
            assertTrue("#%08x on #%08x".format(text, fill), ColorUtils.calculateContrast(text, fill) >= 4.5)
        }
        assertFalse(sheet.findViewById<View>(R.id.etAmount).isShown)
        sheet.findViewById<EditText>(R.id.etCashierCode).setText("CASH-KS-01")
        sheet.findViewById<View>(R.id.btYes).performClick()

        // The detail reloads as redeemed: the status banner replaces the redeem button.
        val status = { activity.findViewById<View>(R.id.slStatus) }
        assertTrue("not shown redeemed", idleUntil { status().visibility == View.VISIBLE && redeem.visibility != View.VISIBLE })
        val title = status().findViewById<TextView>(R.id.tvTitle).text.toString()
        println("E-voucher status after use: '$title'")
        assertEquals(context.getString(R.string.label_successfully_redeemed), title)
        // the redeemed date (just now) shows as a date, not as the raw timestamp
        val redeemed = status().findViewById<TextView>(R.id.tvDate).text.toString()
        assertTrue(redeemed, Regex("\\d{2} \\w{3} \\d{4}").matches(redeemed))
        val detail = runBlocking { api.getEvoucherDetail(m_id = "EG-KOPI-25", number = "EV7100000001") }.body()
        assertNotNull(detail)
        assertTrue(detail!!.isRedeemed)
    }

    @Test
    @Config(qualifiers = "en")
    fun aDiscountEVoucherTakesTheBillOnAPhoneInEnglish() {
        // "10% off books" (at least Rp 100.000, at most Rp 50.000 off): the cashier sheet asks for the bill
        val context = RuntimeEnvironment.getApplication()
        val args = VoucherActivity.createArgsFromRequest("EV7200000001", "EG-PENA-10", false, null)
        val activity = Robolectric.buildActivity(VoucherActivity::class.java, VoucherActivity.createIntent(context, args)).setup().get()
        assertTrue("detail not shown", idleUntil { activity.findViewById<TextView>(R.id.tvEVoucherName)?.text?.toString() == "10% off books" })
        activity.findViewById<View>(R.id.btRedeem).performClick()
        assertTrue("no cashier sheet", idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.etAmount)?.isShown == true })
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.etCashierCode).setText("CASH-PN-01")
        sheet.findViewById<EditText>(R.id.etAmount).setText("200000")
        sheet.findViewById<View>(R.id.btYes).performClick()
        // a Rp 200.000 bill: the voucher is used and takes its 10% off, the app sending the Rp 180.000 left to pay
        val used = { backend.state.find("egiftHistory") { it.str("cardNo") == "2042000100000002" && it.str("description") == "Used 10% off books" } }
        assertTrue("voucher not used with the bill", idleUntil { used() != null })
        assertEquals(20000.0, used()!!.dbl("trxAmount")!!, 0.001)
    }

    @Test
    fun aVoucherWithARedeemPageAsksHowToUseIt() {
        val seed = backend.state.find("egifts") { it.str("number") == "EV7100000002" }!!
        backend.state.insert("egifts", seed.with("id" to 509, "walletId" to 5009, "number" to "EV7100000009", "redeemUrl" to "http://127.0.0.1/redeem/EV7100000009"))
        val context = RuntimeEnvironment.getApplication()
        val args = VoucherActivity.createArgsFromRequest("EV7100000009", "EG-KOPI-25", false, null)
        val activity = Robolectric.buildActivity(VoucherActivity::class.java, VoucherActivity.createIntent(context, args)).setup().get()
        assertTrue("detail not shown", idleUntil { activity.findViewById<TextView>(R.id.tvEVoucherName)?.text?.toString() == "Free Latte" })
        activity.findViewById<View>(R.id.btRedeem).performClick()
        assertTrue("no choice", idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // each way says what it does: at the cashier (the cashier's sheet) or online
        val options = ShadowDialog.getLatestDialog().window!!.decorView
        val atCashier = context.getString(R.string.button_redeem_at_cashier)
        assertDrawn(options.labelled(atCashier), options.labelled(context.getString(R.string.button_redeem_online)))
        tapLabelled(options, atCashier)
        assertTrue("no cashier sheet", idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.etCashierCode)?.isShown == true })
    }

    @Test
    fun listsTheStoresThatAcceptIt() {
        // four more stores of the voucher's merchant: six in all
        listOf("Braga", "Kemang", "Tebet", "Darmo").forEachIndexed { i, place ->
            backend.state.insert("stores", obj("id" to 60 + i, "sId" to "KS-NEW-$i", "merchantId" to 1, "distributorId" to 11, "distributorName" to "Kopi Senja",
                "location" to "Kopi Senja $place", "address" to "Jl. $place ${i + 1}", "latitude" to "-6.2", "longitude" to "106.8", "active" to true, "terminal" to "CASH-NEW-$i"))
        }
        val context = RuntimeEnvironment.getApplication()
        val args = VoucherActivity.createArgsFromRequest("EV7100000002", "EG-KOPI-25", false, null)
        val activity = Robolectric.buildActivity(VoucherActivity::class.java, VoucherActivity.createIntent(context, args)).setup().get()
        val names = { v: View? -> texts(v).filter { it.startsWith("Kopi Senja ") } }
        // under its heading the section draws the first five as rows with their names, then "See all"
        val rows = { activity.layOut(); names(activity.findViewById(R.id.rvStores)) }
        assertTrue("store rows not drawn", idleUntil { rows().size == 5 })
        assertTrue(activity.findViewById<View>(R.id.rvStores).height > 0)
        val section = texts(activity.findViewById(R.id.lytStoreAcceptance))
        assertEquals(context.getString(R.string.label_card_store_location), section.first())
        assertEquals("See all", section.last())
        // "See all" opens the sheet of all six, each drawn with its name
        tapLabelled(activity.window.decorView, "See all")
        assertTrue("no sheet", idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sheet = ShadowDialog.getLatestDialog()
        val all = { sheet.window!!.decorView.layOut(); names(sheet.findViewById(R.id.recyclerView)) }
        assertTrue("sheet rows not drawn", idleUntil { all().size == 6 })
        assertTrue(all().containsAll(listOf("Kopi Senja Dago", "Kopi Senja Menteng", "Kopi Senja Darmo")))
        // the sheet closes by its close image and searches by a field that says so
        val search = sheet.findViewById<EditText>(R.id.etSearch)
        assertEquals(context.getString(R.string.hint_search_store), search.hint?.toString())
        assertDrawn(sheet.findViewById(R.id.closeButton), search)
        // the member's position is unknown (no location permission): no row gives a distance
        assertTrue(texts(sheet.findViewById(R.id.recyclerView)).toString(), texts(sheet.findViewById(R.id.recyclerView)).none { it.endsWith(" km") })
    }

    @Test
    fun aSheetOfASingleStoreListsIt() {
        val args = VoucherActivity.createArgsFromRequest("EV7100000002", "EG-KOPI-25", false, null)
        val activity = Robolectric.buildActivity(VoucherActivity::class.java, VoucherActivity.createIntent(RuntimeEnvironment.getApplication(), args)).setup().get()
        val store = Store(60, "KS-NEW-0", true, "Jl. Braga 1", null, null, "-6.2", "Kopi Senja Braga", "106.8", "Kopi Senja")
        StoreListBottomSheetFragment.newInstance(listOf(store)).show(activity.supportFragmentManager, "stores")
        assertTrue("store not listed", idleUntil { "Kopi Senja Braga" in texts(ShadowDialog.getLatestDialog()?.window?.decorView?.also { it.layOut() }) })
    }

    @Test
    fun aWrongCashierCodeLeavesTheVoucherUnused() {
        val context = RuntimeEnvironment.getApplication()
        val args = VoucherActivity.createArgsFromRequest("EV7100000002", "EG-KOPI-25", false, null)
        val activity = Robolectric.buildActivity(VoucherActivity::class.java, VoucherActivity.createIntent(context, args))
            .setup().get()
        assertTrue("detail not shown", idleUntil { activity.findViewById<TextView>(R.id.tvEVoucherName)?.text?.toString() == "Free Latte" })
        activity.findViewById<View>(R.id.btRedeem).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as Dialog
        sheet.findViewById<EditText>(R.id.etCashierCode).setText("NO-SUCH-CASHIER")
        sheet.findViewById<View>(R.id.btYes).performClick()
        idleUntil { false.also { Thread.sleep(5) } || ShadowDialog.getLatestDialog() !== sheet }
        val detail = runBlocking { api.getEvoucherDetail(m_id = "EG-KOPI-25", number = "EV7100000002") }.body()
        assertTrue(detail!!.isActive && !detail.isRedeemed)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btRedeem).visibility)
    }

    /** An active e-voucher opened from the archive offers no redeem, also once its detail has loaded. */
    @Test
    fun anArchivedEVoucherOffersNoRedeem() {
        val context = RuntimeEnvironment.getApplication()
        // the archive's row of the e-voucher, as the archive opens it
        val row = WalletItem.VoucherItem(Voucher(0, 502, 5002, "EV7100000002", "EG-KOPI-25", status = "active", name = "Free Latte", archived = true, egiftList = null))
        val activity = Robolectric.buildActivity(VoucherActivity::class.java, VoucherActivity.createIntent(context, VoucherActivity.createArgsFromVoucher(row, true)))
            .setup().get()
        assertTrue("detail not shown", idleUntil { activity.findViewById<TextView>(R.id.tvEVoucherCode)?.text?.toString() == "EV7100000002" })
        assertTrue(activity.findViewById<View>(R.id.btRedeem).visibility != View.VISIBLE)
    }

    /** Opens e-voucher [number] of master [mId] by request, taps redeem and confirms in the dialog that asks. */
    private fun openAndRedeem(number: String, mId: String): VoucherActivity {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(VoucherActivity::class.java, VoucherActivity.createIntent(context, VoucherActivity.createArgsFromRequest(number, mId, false, null)))
            .setup().get()
        assertTrue("detail not shown", idleUntil { activity.findViewById<TextView>(R.id.tvEVoucherName)?.text?.isNotEmpty() == true })
        activity.findViewById<View>(R.id.btRedeem).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return activity
    }

    @Test
    fun aPartnerEVoucherShowsItsPartnerCodeOnceUsed() {
        val activity = openAndRedeem("EV7300000001", "EG-KOPI-PARTNER")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llEVoucherCode).visibility)
        // the used voucher's code shows as a row of the code list (no need to ask for it)
        val codes = { activity.layOut(); texts(activity.findViewById(R.id.rvCodes)) }
        val copy = activity.getString(R.string.button_copy)
        assertTrue("code not shown", idleUntil { codes() == listOf("PTR-7K3Q-9921", copy) })
        // the code and the control that copies it, drawn
        assertDrawn(activity.findViewById(R.id.tvApprovalCode), activity.findViewById(R.id.copyCode))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btShowCode).visibility)
    }

    @Test
    fun anIntegratedEVoucherIsUsedOnItsVendorsPage() {
        val activity = openAndRedeem("EV7400000001", "EG-KOPI-DELIVERY")
        var page: android.content.Intent? = null
        // the screen's store list may ask for the location permission first: look past it
        assertTrue(idleUntil { page = generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.className == WebViewActivity::class.java.name }; page != null })
        assertEquals("http://127.0.0.1/vendor/antar-kopi?voucher=EV7400000001", page!!.dataString)
        assertTrue(runBlocking { api.getEvoucherDetail(m_id = "EG-KOPI-DELIVERY", number = "EV7400000001") }.body()!!.isRedeemed)
    }
}
