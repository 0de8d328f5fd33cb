package com.eldarel.catalog

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attachment.CardDetailRepo
import app.catalog.CatalogRepo
import app.filter.SortFilter
import app.miles.CartItem
import catalog.CatalogType
import com.eldarel.catalog.ui.checkout.CheckoutActivity
import com.eldarel.catalog.ui.item.buy.QuickRedeemBottomSheet
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.model.CatalogStore
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The seed's first member's card (program 10, the coffee shop). */
const val FIRST_CARD = "2042000100000001"

/**
 * Opens the card's scope and loads the card, as the card detail does before its catalog opens (the
 * catalog reads the card through that scope).
 */
fun openCardScope(cardNumber: String = FIRST_CARD) {
    val koin = KoinContextHandler.get()
    koin.getScopeOrNull("card_detail")?.close()
    loadKoinModules(module {
        scope(named("catalog_test_card")) {
            scoped { CardDetailRepo(cardNumber) }
            scoped<LiveData<CardDetail>> { get<CardDetailRepo>().cardDetailData }
        }
    })
    val scope = koin.createScope("card_detail", named("catalog_test_card"))
    runBlocking { scope.get<CardDetailRepo>().doRequest(System.currentTimeMillis()) }
}

/** The member's profile stored, as the login does (AuthViewModel): the checkout reads the member from it. */
fun storeMemberProfile() = runBlocking { KoinContextHandler.get().get<com.eldarel.wallet.repository.UserRepository>().refresh() }

/** The card's scope opened and its catalog repo resolved, as CatalogActivity's view model does before the checkout starts. */
internal fun openCatalogForCheckout(): CatalogRepo {
    storeMemberProfile()
    openCardScope()
    return KoinContextHandler.get().get { parametersOf(MutableLiveData<SortFilter>(), CatalogType.REDEEM, null) }
}

/** The seed's steel tumbler (item 302, Black, 90,000 or 900 points) as the first card's cart holds it. */
fun tumblerCartItem(quantity: Int = 1) = CartItem(
    mId = null, cardNumber = FIRST_CARD, itemId = 302, itemName = "Steel tumbler", variantId = 3021,
    categoryId = 2, categoryName = null, categoryType = CardDetailType.values().first(), storeId = null,
    itemIcon = null, variantName = "Black", quantity = quantity, fixedPrice = 90000.0, customPrice = null,
    pointProgram = 900.0, allowedBalance = emptyList(), maxBuy = null, weight = 0.4, catalogType = CatalogType.REDEEM,
    isDigital = false, stock = null, shippingMethod = listOf("delivery"), catalogCategoryId = 2, catalogId = 10,
    notes = null, itemType = Item.ItemType.ITEM
)

/**
 * CheckoutActivity started with the extras CatalogActivity.startCheckout gives it, on the cart's [lines] (the tumbler's
 * line unless given) as the catalog puts them in the cart: with the payments each line's redeem info allows
 * (CatalogRepo.getAllowedBalance).
 */
fun openCheckout(lines: List<CartItem> = listOf(tumblerCartItem())): CheckoutActivity {
    val repo = openCatalogForCheckout().apply { cardDetail.observeForever {} }
    idleUntil { repo.cardDetail.value != null }
    val items = lines.map { it.copy(allowedBalance = runBlocking { repo.getAllowedBalance(it.variantId, CatalogType.REDEEM.value) }!!) }
    val intent = CheckoutActivity.createIntent(RuntimeEnvironment.getApplication(), items, false, null, null, false, null)
    return Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
}

/** The intent DynamicFeature.CatalogFeature.open builds for the card menu's REDEEM and SHOP. */
fun catalogIntent(
    type: CatalogType = CatalogType.REDEEM,
    store: CatalogStore? = null,
    item: Item? = null,
    cardNumber: String = FIRST_CARD
): Intent = Intent(RuntimeEnvironment.getApplication(), CatalogActivity::class.java).apply {
    putExtra(CatalogActivity.ARG_CARD, cardNumber)
    putExtra(CatalogActivity.ARG_CATALOG_TYPE, type.value)
    if (store != null) putExtra(CatalogActivity.ARG_STORE_ID, store)
    if (item != null) putExtra(CatalogActivity.ARG_ITEM, item)
}

/** The texts shown under [root] (visible views only). */
fun shownTexts(root: android.view.View): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: android.view.View) {
        if (v.visibility != android.view.View.VISIBLE) return
        if (v is android.widget.TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** The shown view whose text is [text], or null. */
fun viewWithText(root: android.view.View, text: String): android.view.View? {
    if (root.visibility != android.view.View.VISIBLE) return null
    if (root is android.widget.TextView && root.text.toString() == text) return root
    if (root is android.view.ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
    return null
}

/** Asserts each image control shows an image: one with none is a blank spot a user does not find. */
fun assertHasImage(vararg views: android.view.View) = views.forEach {
    org.junit.Assert.assertNotNull("${it.resources.getResourceEntryName(it.id)} has an image", (it as android.widget.ImageView).drawable)
}

/** The row (a child of a RecyclerView) that holds [view]. */
fun rowOf(view: android.view.View): android.view.View {
    var v = view
    while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as android.view.View
    return v
}

/**
 * From the catalog (the tab at [page] when given): the item's quick sheet, its [variant] picked and [quantity] chosen when
 * given, Add to cart once the item's payment codes are known; returns when the sheet has closed with the line in the cart.
 */
fun CatalogActivity.quickAdd(name: String, variant: String? = null, quantity: Int? = null, page: Int? = null) {
    val pager = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
    if (page != null) {
        idleUntil { (pager.adapter?.itemCount ?: 0) > page }
        pager.setCurrentItem(page, false)
    }
    idleUntil { viewWithText(pager, name) != null }
    rowOf(viewWithText(pager, name)!!).findViewById<android.view.View>(R.id.btBuy).performClick()
    var sheet: QuickRedeemBottomSheet? = null
    idleUntil {
        sheet = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<QuickRedeemBottomSheet>().firstOrNull { !it.isRemoving }
        sheet?.view != null && sheet?.viewModel?.redeemInfo?.value is app.wallet.api.Resource.Success
    }
    val view = sheet!!.requireView()
    // an item of several variants waits for the member's pick of one
    if (variant != null) viewWithText(view, variant)!!.performClick()
    if (quantity != null) view.findViewById<com.eldarel.wallet.common.widget.CounterButton>(R.id.cbQuantity).value = quantity
    idleUntil { view.findViewById<android.view.View>(R.id.bAddCart).isEnabled }
    com.eldarel.wallet.ui.home.detail.assertDrawn(view.findViewById(R.id.cbQuantity), view.findViewById(R.id.bAddCart))
    view.findViewById<android.view.View>(R.id.bAddCart).performClick()
    check(idleUntil { sheet!!.view == null }) {
        "$name not added: toast=${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}" }
}

fun androidx.fragment.app.FragmentActivity.catalogNav(): androidx.navigation.NavController =
    supportFragmentManager.fragments.filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first().navController

/** The fragment the catalog shows now (its NavHostFragment's primary child, or a dialog on top). */
fun androidx.fragment.app.FragmentActivity.shownFragment(): androidx.fragment.app.Fragment? =
    supportFragmentManager.fragments.filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first()
        .childFragmentManager.fragments.lastOrNull()

/**
 * From an open checkout: once it is ready, types the e-mail and the fixed address's recipient and
 * taps Continue, to the payment step with its methods listed; returns the total the checkout showed.
 */
fun CheckoutActivity.continueToPayment(): String {
    val host = supportFragmentManager.findFragmentById(com.eldarel.tsumoro.catalog.R.id.container_fragment) as androidx.navigation.fragment.NavHostFragment
    val vm = (host.childFragmentManager.fragments.first() as com.eldarel.catalog.ui.checkout.CheckoutFragment).viewModel
    idleUntil(20_000) { vm.totalText.value != null }
    findViewById<android.widget.EditText>(R.id.emailInput).setText("rina@example.com")
    findViewById<android.widget.EditText>(R.id.etRecipientName).setText("Rina Putri")
    findViewById<android.widget.EditText>(R.id.etPhoneNumber).setText("081200000001")
    check(idleUntil(20_000) { vm.isPayEnable.value == true }) {
        "checkout not ready: ${vm.shippingState.value} ${vm.shippingList.value} ${vm.emailState.value} ${vm.paymentState.value} loading=${vm.isLoading.value}"
    }
    val total = findViewById<android.widget.TextView>(R.id.totalFeeText).text.toString()
    findViewById<android.widget.Button>(R.id.continueButton).performClick()
    check(idleUntil(20_000) {
        host.navController.currentDestination?.id == com.eldarel.tsumoro.catalog.R.id.paymentFragment &&
            (findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.paymentList)?.childCount ?: 0) >= 2
    }) { "no payment step: ${host.navController.currentDestination}" }
    return total
}

/** The payment step's list of methods, every row laid out (not only those the small test window shows). */
fun CheckoutActivity.paymentRows(): androidx.recyclerview.widget.RecyclerView = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.paymentList).apply {
    measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(8000, android.view.View.MeasureSpec.AT_MOST))
    layout(left, top, right, top + measuredHeight)
}

/** On the payment step: taps the method row showing [name]; the card's balance then asks to confirm, and is confirmed. */
fun CheckoutActivity.payWith(name: String) {
    val list = paymentRows()
    val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> listOf(R.id.tvName, R.id.tvExternalName).any { r.findViewById<android.widget.TextView>(it)?.text?.contains(name) == true } }
    (row ?: error("no payment method $name in ${shownTexts(list)} (${list.adapter?.itemCount} rows)")).performClick()
    val confirm = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<android.widget.Button>(R.id.bPositive) }
    idleUntil(5_000) { confirm() != null || catalogNav().currentDestination?.id != com.eldarel.tsumoro.catalog.R.id.paymentFragment }
    if (catalogNav().currentDestination?.id == com.eldarel.tsumoro.catalog.R.id.paymentFragment) confirm()?.performClick()
}
