package com.eldarel.catalog

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attachment.CardDetailRepo
import app.filter.SortFilter
import app.miles.CartItem
import catalog.CatalogType
import com.eldarel.catalog.ui.checkout.CheckoutActivity
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.model.CatalogStore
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

/** The card's scope opened and its catalog repo resolved, as CatalogActivity's view model does before the checkout starts. */
fun openCatalogForCheckout() {
    openCardScope()
    KoinContextHandler.get().get<Any>(Class.forName("app.catalog.CatalogRepo").kotlin, null) {
        parametersOf(MutableLiveData<SortFilter>(), CatalogType.REDEEM, null)
    }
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

/** CheckoutActivity started on [items] with the extras CatalogActivity.startCheckout gives it. */
fun openCheckout(items: List<CartItem> = listOf(tumblerCartItem())): CheckoutActivity {
    openCatalogForCheckout()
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

/** The row (a child of a RecyclerView) that holds [view]. */
fun rowOf(view: android.view.View): android.view.View {
    var v = view
    while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as android.view.View
    return v
}

/** The catalog's navigation (its NavHostFragment). */
fun androidx.fragment.app.FragmentActivity.catalogNav(): androidx.navigation.NavController =
    supportFragmentManager.fragments.filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first().navController

/** The fragment the catalog shows now (its NavHostFragment's primary child, or a dialog on top). */
fun androidx.fragment.app.FragmentActivity.shownFragment(): androidx.fragment.app.Fragment? =
    supportFragmentManager.fragments.filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first()
        .childFragmentManager.fragments.lastOrNull()
