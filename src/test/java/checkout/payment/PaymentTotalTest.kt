package checkout.payment

import checkout.CheckoutViewModel
import com.eldarel.catalog.openCatalogForCheckout
import com.eldarel.catalog.tumblerCartItem
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The payment step's amount: what the checkout hands over (items, shipping fee, fee rows,
 * the voucher discount) gives the total the payment methods are offered for, in money: items plus
 * shipping plus fees minus the discount, and fee rows of one name are summed into one (in points
 * for the breakdown of a point program, also when the step asks the fees itself).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTotalTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun totalIsItemsPlusShippingPlusFeesMinusDiscount() {
        backend.logInFirstMember()
        openCatalogForCheckout()
        val tumbler = tumblerCartItem(quantity = 2)
        val fees = arrayListOf(
            FeesResponse(302, 3021, "Service", "service", 2000.0, null),
            FeesResponse(302, 3021, "Service", "service", 3000.0, null)
        )
        val vm = PaymentViewModel(
            // a point checkout hands the shipping fee over in points (100) and in money (10,000)
            listOf(tumbler), null, null, null, null, CheckoutViewModel.ShippingFee(100.0, 10000.0),
            null, null, 20000.0, fees
        )
        val totals = mutableListOf<Double>()
        vm.totalAmountLd.observeForever { totals += it }

        assertEquals(tumbler.totalPrice + 10000.0 + 5000.0 - 20000.0, totals.last(), 0.001)
        assertEquals(mapOf("Service" to 5000.0), vm.sumFeesByName(fees, false))

        // a step handed no fees (a digital product's) asks them itself, the card loaded: its breakdown
        // (converted) shows the 1,000 service fee as 10 points (was 1.000)
        vm.cardDetail.observeForever {}
        idleUntil { vm.cardDetail.value != null }
        val own = PaymentViewModel(listOf(tumbler), null, null, null, null, null, null, null, 0.0, null)
        own.feesLd.observeForever {}
        idleUntil { own.feesLd.value != null }
        assertEquals(mapOf("service" to 10.0), own.sumFeesByName(own.feesLd.value, true))
    }
}
