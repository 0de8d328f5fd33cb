package com.eldarel.catalog.ui.category.pointExchange

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import app.attachment.CardDetailRepo
import app.catalog.CatalogRepo
import app.catalog.fromResponse
import app.filter.SortFilter
import app.membership.MembershipResolver
import app.wallet.api.WalletApi
import catalog.CatalogType
import com.eldarel.common.model.network.request.CheckGarudaMilesMemberRequest
import com.eldarel.catalog.shownTexts
import com.eldarel.catalog.viewWithText
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.eldarel.catalog.datasource.db.CatalogDatabase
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
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/** Hosts the catalog graph opened on point exchange, as CatalogActivity does for a checked member. */
class PointExchangeHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container_fragment })
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container_fragment, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.catalog_navigation)
        graph.startDestination = R.id.catalog_point_exchange_navigation
        host.navController.setGraph(graph, intent.extras)
    }
}

/** The catalog of the member's bean card (Kopi Senja, 1250 beans at 100 a bean), open as CatalogActivity opens it. */
internal fun BackendServer.openBeanCatalog(): WalletApi {
    logInFirstMember()
    val koin = KoinContextHandler.get()
    loadKoinModules(module { scope(named("card_detail_screen")) { scoped { CardDetailRepo("2042000100000001") } } })
    val scope = koin.createScope("card_detail", named("card_detail_screen"))
    runBlocking { scope.get<CardDetailRepo>().doRequest(System.currentTimeMillis()) }
    koin.get<CatalogRepo> { parametersOf(MutableLiveData(SortFilter.DEFAULT), CatalogType.REDEEM, null) }
    return koin.get()
}

/** The miles item of the bean catalog, as the catalog list maps it. */
internal fun WalletApi.milesItem(): Item = runBlocking {
    val body = getItems(cardNumber = "2042000100000001", categoryId = 1, programId = "PKOPI01", perPage = 125, page = 1, catalogType = "redeem").body()!!
    Item.fromResponse(body, 1, "IDR", "PKOPI01", CatalogType.REDEEM, null, null).first { it.id == 306 }
}

/**
 * Exchange points into airline miles. The member number is checked (the redemption check
 * of the catalog), the exchange screen picks the card's beans, the member types 100 beans, which at
 * 5 beans for 10 miles gives 200 miles, confirms, and lands on the result with the beans paid and
 * the miles received to the member number; the card pays the 100 beans and the member's miles grow by 200.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeMilesTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Test
    fun exchangesBeansIntoMiles() {
        val api = backend.openBeanCatalog()
        val item = api.milesItem()
        val check = runBlocking { api.checkGarudaMilesUserAccount(CheckGarudaMilesMemberRequest("", "123456789")).body()!! }
        val member = (MembershipResolver.resolve(check, item.programId, item.id) as MembershipResolver.MembershipResult.Active).result
        // the redemption check keeps the active member before opening the exchange
        runBlocking(Dispatchers.IO) { KoinContextHandler.get().get<CatalogDatabase>().milesMemberDao.insert(member) }

        val intent = Intent().putExtras(PointExchangeFragment.newInstance(item, member))
        val activity = Robolectric.buildActivity(PointExchangeHost::class.java, intent).setup().get()
        val amount = { activity.findViewById<EditText>(R.id.etAmount) }
        val exchange = { activity.findViewById<View>(R.id.btnExchange) }
        idleUntil { amount()?.text?.isNotBlank() == true && exchange()?.isEnabled == true }
        println("Point exchange: minimum ${amount().text}, member ${activity.findViewById<TextView>(R.id.labelTotalMiles).text}")
        assertEquals("50", amount().text.toString())

        amount().setText("100")
        idleUntil { activity.findViewById<TextView>(R.id.tvAwardAdd)?.text?.toString() == "+200" }
        // a phone's window shows the amount field, the miles it gives, the member (and the way to change it), the way to
        // the exchange's detail and Exchange
        assertDrawn(amount(), activity.findViewById(R.id.tvAwardAdd), activity.findViewById(R.id.labelTotalMiles),
            activity.findViewById(R.id.switchMemberLayout), activity.findViewById(R.id.lytExchangeInfo), exchange())
        assertEquals("the amount field is named", activity.getString(R.string.hint_point_exchange_amount), amount().hint?.toString())
        exchange().performClick()
        val fragment = { (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment }
        idleUntil { fragment()?.childFragmentManager?.findFragmentByTag("confirmation")?.view != null }
        val dialog = fragment()!!.childFragmentManager.findFragmentByTag("confirmation")!!.requireView()
        val asked = shownTexts(dialog)
        println("Confirmation: $asked")
        assertTrue("only the exchange is asked about: $asked", asked.none { it.contains("log out", true) })
        assertDrawn(*asked.map { viewWithText(dialog, it)!! }.toTypedArray(), dialog.findViewById(R.id.bPositive))
        dialog.findViewById<View>(R.id.bPositive).performClick()

        val nav = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        idleUntil { nav.currentDestination?.id == R.id.pointExchangeSuccessFragment && fragment()?.view != null }
        val result = fragment()!!.requireView()
        val texts = shownTexts(result)
        println("Exchange result: $texts")
        // each row of the result is drawn in a phone's window
        assertDrawn(*listOf("-100", "123456789", "+200").map { viewWithText(result, it)!! }.toTypedArray(), result.findViewById(R.id.btnDetail))
        assertTrue("miles received shown", texts.contains("+200"))
        assertTrue("beans paid shown", texts.contains("-100"))
        // the miles go to a member number, not a phone
        val number = texts.indexOf("123456789")
        assertEquals(activity.getString(R.string.label_member_number), texts.getOrNull(number - 1))
        // 100 beans for the miles (10,000 at 100 a bean), as the screen said: a point exchange shows no fee and pays none
        assertEquals(1150.0, backend.state.byId("cards", 101)!!["balance"].toString().toDouble(), 0.001)
        assertEquals(1400.0, backend.state.find("milesMembers") { it["number"].toString().trim('"') == "123456789" }!!["awardMiles"].toString().toDouble(), 0.001)
    }
}
