package com.eldarel.catalog.ui.checkout

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.attachment.CardDetailRepo
import app.filter.SortFilter
import app.miles.CartItem
import catalog.CatalogType
import checkout.CheckoutViewModel
import com.eldarel.catalog.continueToPayment
import com.eldarel.catalog.payWith
import com.eldarel.catalog.storeMemberProfile
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.model.CatalogStore
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The checkout's promo-voucher rule: at a shop of the card's catalog the shop's best promo voucher (the
 * member's 10% discount e-gift, minimum 100,000, capped at 50,000) is picked from the voucher check
 * and applied to the checkout as soon as the subtotal reaches its minimum: 10% of the subtotal; the
 * order paid from the card's balance takes it (the e-gift is used).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPromoVoucherTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    private fun digits(text: CharSequence?) = text.toString().filter { it.isDigit() }.toLongOrNull() ?: 0L

    @Test
    fun bestPromoVoucherComesOffTheTotalOnceItsMinimumIsReached() {
        backend.logInFirstMember()
        storeMemberProfile()
        val koin = KoinContextHandler.get()
        loadKoinModules(module { scope(named("card_detail_screen")) { scoped { CardDetailRepo("2042000100000002") } } })
        val scope = koin.createScope("card_detail", named("card_detail_screen"))
        runBlocking { scope.get<CardDetailRepo>().doRequest(System.currentTimeMillis()) }
        val store = CatalogStore(3, "PN-JKT-01", "Pena Blok M", true, "Jl. Melawai 9, Jakarta", -6.2443, 106.8)
        koin.get<Any>(Class.forName("app.catalog.CatalogRepo").kotlin, null) {
            parametersOf(MutableLiveData<SortFilter>(), CatalogType.REDEEM, store)
        }
        // three notebooks: 135,000, above the voucher's minimum
        val notebooks = CartItem(
            mId = null, cardNumber = "2042000100000002", itemId = 303, itemName = "Notebook A5", variantId = 3031,
            categoryId = 3, categoryName = null, categoryType = CardDetailType.values().first(), storeId = 3,
            itemIcon = null, variantName = "A5", quantity = 3, fixedPrice = 45000.0, customPrice = null,
            pointProgram = null, allowedBalance = emptyList(), maxBuy = null, weight = 0.3, catalogType = CatalogType.REDEEM,
            isDigital = false, stock = null, shippingMethod = listOf("delivery"), catalogCategoryId = 3, catalogId = 20,
            notes = null, itemType = Item.ItemType.ITEM
        )
        val app = RuntimeEnvironment.getApplication()
        val intent = CheckoutActivity.createIntent(app, listOf(notebooks), false, null, null, false, null)
        val activity = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()

        val host = activity.supportFragmentManager.findFragmentById(R.id.container_fragment)!!
        val vm = (host.childFragmentManager.fragments.first() as CheckoutFragment).viewModel
        idleUntil(20_000) { vm.voucherState.value is CheckoutViewModel.VoucherState.Applied }

        val state = vm.voucherState.value
        println("Promo voucher: selected=${vm.voucherRepo?.selectedVoucher?.value?.code} state=$state amount=${(state as? CheckoutViewModel.VoucherState.Applied)?.amount}")
        assertEquals("503", vm.voucherRepo?.selectedVoucher?.value?.code)
        assertTrue("percent discount applied: $state", state is CheckoutViewModel.VoucherState.Applied.PercentDiscount)
        // 10% of 135,000 = 13,500, under the 50,000 cap
        assertEquals(13500.0, (state as CheckoutViewModel.VoucherState.Applied).amount, 0.001)
        // a user sees the recipient, the promo selector, the promo's discount, the total and Continue
        val shown = listOf(R.id.tvRecipient, R.id.svVoucher, R.id.discountText, R.id.totalFeeText, R.id.continueButton).map { activity.findViewById<View>(it) }
        idleUntil(20_000) { shown.all { it.isShown } }
        assertDrawn(*shown.toTypedArray())

        // paid from the card's balance, the order takes the voucher: its discount comes off and the e-gift is used
        activity.continueToPayment()
        activity.payWith("Balance")
        idleUntil(20_000) { backend.state.rows("orders").isNotEmpty() }
        val order = backend.state.rows("orders").last()
        println("Order ${order["orderNumber"]} total=${order["total"]}, e-gift ${backend.state.byId("egifts", 503)!!["status"]}")
        assertEquals("\"used\"", backend.state.byId("egifts", 503)!!["status"].toString())
    }
}
