package checkout.payment

import androidx.lifecycle.MutableLiveData
import app.attachment.CardDetailRepo
import app.filter.SortFilter
import app.miles.CartItem
import catalog.CatalogType
import checkout.CheckoutViewModel
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 46, the payment step's amount: what the checkout hands over (items, shipping fee, fee rows,
 * the voucher discount) gives the total the payment methods are offered for, items plus shipping
 * plus fees minus the discount, and fee rows of one name are summed into one.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTotalTest {
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer().also { it.start() }
        System.setProperty("tsumoro.baseUrl", backend.baseUrl())
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun totalIsItemsPlusShippingPlusFeesMinusDiscount() {
        backend.logInFirstMember()
        val koin = KoinContextHandler.get()
        loadKoinModules(module { scope(named("card_detail_screen")) { scoped { CardDetailRepo("2042000100000001") } } })
        val scope = koin.createScope("card_detail", named("card_detail_screen"))
        runBlocking { scope.get<CardDetailRepo>().doRequest(System.currentTimeMillis()) }
        koin.get<Any>(Class.forName("app.catalog.CatalogRepo").kotlin, null) {
            parametersOf(MutableLiveData<SortFilter>(), CatalogType.REDEEM, null)
        }
        val tumbler = CartItem(
            mId = null, cardNumber = "2042000100000001", itemId = 302, itemName = "Steel tumbler", variantId = 3021,
            categoryId = 2, categoryName = null, categoryType = CardDetailType.values().first(), storeId = null,
            itemIcon = null, variantName = "Black", quantity = 2, fixedPrice = 90000.0, customPrice = null,
            pointProgram = 900.0, allowedBalance = emptyList(), maxBuy = null, weight = 0.4, catalogType = CatalogType.REDEEM,
            isDigital = false, stock = null, shippingMethod = listOf("delivery"), catalogCategoryId = 2, catalogId = 10,
            notes = null, itemType = Item.ItemType.ITEM
        )
        val fees = arrayListOf(
            FeesResponse(302, 3021, "Service", "service", 2000.0, null),
            FeesResponse(302, 3021, "Service", "service", 3000.0, null)
        )
        val vm = PaymentViewModel(
            listOf(tumbler), null, null, null, null, CheckoutViewModel.ShippingFee(10000.0, 10000.0),
            null, null, 20000.0, fees
        )
        val totals = mutableListOf<Double>()
        vm.totalAmountLd.observeForever { totals += it }

        assertEquals(tumbler.totalPrice + 10000.0 + 5000.0 - 20000.0, totals.last(), 0.001)
        assertEquals(mapOf("Service" to 5000.0), vm.sumFeesByName(fees, false))
    }
}
