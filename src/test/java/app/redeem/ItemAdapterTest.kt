/*
 * Binds ItemAdapter's product card for one item, then checks its text, its buy button and the
 * clicks it reports. The helpers build an item with three variants: 9000, 3000 and a custom-value
 * 0. bound() submits that item, creates and binds a holder by hand, and wraps its view in
 * ProductCardBinding, so no RecyclerView or layout pass is involved.
 */
package app.redeem

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.binding2.ProductCardBinding
import catalog.CatalogType
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the category grid: what a card shows and which click it reports. */
@RunWith(RobolectricTestRunner::class)
class ItemAdapterTest {

    /**
     * Wraps the application in a MaterialComponents theme, which the card's Material views need
     * when inflated.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    /**
     * position equals id, and a custom variant sets both customValue and isCustomValue.
     */
    private fun variant(id: Int, price: Double, custom: Boolean = false) = Item.Variant(
        id = id, position = id, categoryId = 1, name = "v$id", image = null, customValue = custom,
        pointProgram = null, price = price, isCustomValue = custom, minPrice = null, quantity = null, stock = null
    )

    private fun item(name: String, soldOut: Boolean = false) = Item(
        mId = "m1", programId = "p1", id = 7, type = CatalogType.REDEEM, merchant = null, name = name,
        position = 1, images = emptyList(), prefix = null,
        variants = listOf(variant(1, 9000.0), variant(2, 3000.0), variant(3, 0.0, custom = true)),
        itemType = Item.ItemType.ITEM, description = null, isLimited = false, limitQty = 0,
        isSoldOut = soldOut, isDigital = false, shippingMethods = emptyList(), catalogCategoryId = 1,
        disabledStoreIds = null, catalogId = 1, integrationProcess = Item.IntegrationProcess.Unknown,
        sellRate = 1.0, category = Item.Category(1, "Goods", CardDetailType.UNDEFINED)
    )

    private fun bound(adapter: ItemAdapter, item: Item): ProductCardBinding {
        // The list always holds exactly one item, so position 0 is the only holder bound.
        adapter.submitItems(listOf(item), null)
        // The FrameLayout serves only as the parent for inflation, with view type 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        return ProductCardBinding.bind(holder.itemView)
    }

    @Test
    fun cardShowsNameAndLowestFixedPriceAndReportsDetailOrQuickBuy() {
        val clicks = mutableListOf<ItemAdapter.ItemClick>()
        val adapter = ItemAdapter({ clicks.add(it) }, false, false, null, null, null)
        val binding = bound(adapter, item("Tumbler"))

        assertEquals(1, adapter.itemCount)
        assertEquals("Tumbler", binding.titleText.text.toString())
        // The lowest fixed price wins: 3000 shows and 9000 does not. The custom variant's 0 is
        // left out; if it were taken, the text would show 0 and hold no 3.
        assertTrue(binding.descriptionText.text.toString(), binding.descriptionText.text.contains("3"))
        assertFalse(binding.descriptionText.text.contains("9"))
        assertEquals(context.getString(R.string.button_redeem), binding.buyButton.text.toString())

        // A tap on the card reports Detail and a tap on the buy button reports QuickBuy, each
        // carrying the bound item.
        binding.root.performClick()
        binding.buyButton.performClick()
        assertTrue(clicks[0] is ItemAdapter.ItemClick.Detail)
        assertTrue(clicks[1] is ItemAdapter.ItemClick.QuickBuy)
        assertEquals("Tumbler", clicks[1].item.name)
    }

    @Test
    fun soldOutItemDisablesTheButtonAndAnUnavailableStoreReportsNothing() {
        val clicks = mutableListOf<ItemAdapter.ItemClick>()
        // A sold-out item disables the buy button and relabels it with the out-of-stock text.
        val soldOut = bound(ItemAdapter({ clicks.add(it) }, true, false, null, null, null), item("Cap", soldOut = true))
        assertFalse(soldOut.buyButton.isEnabled)
        assertEquals(context.getString(R.string.label_out_of_stock), (soldOut.buyButton as TextView).text.toString())

        // With the third flag true and a store name, a tap on the card reports nothing, so clicks
        // stays empty, and the description begins with that name.
        val closed = bound(ItemAdapter({ clicks.add(it) }, true, true, "Shop", null, null), item("Mug"))
        closed.root.performClick()
        assertTrue(clicks.isEmpty())
        assertTrue(closed.descriptionText.text.startsWith("Shop"))
    }
}
