/*
 * Exercises CatalogRepo.variantStock and CatalogRepo.maxQuantityFor with plain objects. Small
 * builders make an Item with its variants, and CartItem lines copy fields from an item and a
 * variant. Each test passes a cart and an optional store id and checks the returned count, where
 * null means no limit.
 */
package app.catalog

import app.miles.CartItem
import catalog.CatalogType
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The cart rules the catalog's item screens rest on: the stock left of a variant once
 * the cart's lines are counted, and the quantity a member may still take.
 */
class CatalogStockRulesTest {

    /**
     * The variant's quantity mirrors its stock's quantity. Stock may be null, as for the gold bar,
     * and disabled lists the store ids where the variant cannot be taken.
     */
    private fun variant(id: Int, stock: Item.Variant.Stock?, maxBuy: Int? = null, disabled: List<String>? = null) = Item.Variant(
        id = id, position = 0, categoryId = 1, name = "V$id", image = null, customValue = false, pointProgram = null,
        price = 30000.0, isCustomValue = false, minPrice = null, quantity = stock?.quantity, stock = stock,
        disabledStoreIds = disabled, maxBuy = maxBuy
    )

    /**
     * Every item shares mId "kopi" and id 301, so lines of one item differ only by variant id. The
     * type argument sets the category, which the gold test uses for its exclusive rule.
     */
    private fun item(variants: List<Item.Variant>, type: CardDetailType = CardDetailType.UNDEFINED) = Item(
        mId = "kopi", programId = "10", id = 301, type = CatalogType.REDEEM, merchant = null, name = "Iced Latte voucher",
        position = 1, images = emptyList(), prefix = null, variants = variants, itemType = Item.ItemType.ITEM,
        description = null, isLimited = false, limitQty = 0, isSoldOut = false, isDigital = false,
        shippingMethods = emptyList(), catalogCategoryId = 1, disabledStoreIds = null, catalogId = 10,
        integrationProcess = Item.IntegrationProcess.Unknown, sellRate = 1.0,
        category = Item.Category(1, type.value, type)
    )

    /**
     * Copies maxBuy and stock from the variant, so a cart line carries the same limits as its
     * variant.
     */
    private fun line(item: Item, variant: Item.Variant, quantity: Int) = CartItem(
        mId = item.mId, cardNumber = "2042000100000001", itemId = item.id, itemName = item.name, variantId = variant.id,
        categoryId = item.category.id, categoryName = item.category.name, categoryType = item.category.type, storeId = null,
        itemIcon = null, variantName = variant.name, quantity = quantity, fixedPrice = variant.price, customPrice = null,
        pointProgram = null, allowedBalance = listOf("Reward_Points"), maxBuy = variant.maxBuy, weight = null,
        catalogType = CatalogType.REDEEM, isDigital = false, stock = variant.stock, shippingMethod = emptyList(),
        catalogCategoryId = 1, catalogId = 10, notes = null, itemType = Item.ItemType.ITEM
    )

    @Test
    fun stockLeftCountsOnlyTheSameVariantInTheCart() {
        val regular = variant(3011, Item.Variant.Stock(isLimited = true, quantity = 5))
        val large = variant(3012, Item.Variant.Stock(isLimited = true, quantity = 5))
        val latte = item(listOf(regular, large))
        val cart = listOf(line(latte, regular, 2), line(latte, large, 1))

        // Worked case: regular has 5 in stock and 2 in the cart. The large line is another variant
        // and is ignored, so 5 - 2 = 3.
        assertEquals(3, CatalogRepo.variantStock(latte, regular, cart, null))
        // more in the cart than in stock leaves nothing, never a negative count
        assertEquals(0, CatalogRepo.variantStock(latte, regular, listOf(line(latte, regular, 7)), null))
    }

    @Test
    fun unlimitedStockHasNoLimitAndADisabledStoreHasNone() {
        val unlimited = variant(3011, Item.Variant.Stock(isLimited = false, quantity = 0))
        val platformKept = variant(3012, Item.Variant.Stock(isLimited = true, quantity = 0, owner = "tada"))
        val disabled = variant(3013, Item.Variant.Stock(isLimited = true, quantity = 9), disabled = listOf("7"))
        val latte = item(listOf(unlimited, platformKept, disabled))

        assertNull(CatalogRepo.variantStock(latte, unlimited, emptyList(), null))
        // A limited stock owned by "tada" with quantity 0 still yields null, the same as unlimited
        // stock.
        assertNull(CatalogRepo.variantStock(latte, platformKept, emptyList(), null))
        // The last argument is matched against disabledStoreIds: at store "7" the variant counts
        // 0, at "8" its full 9 is left.
        assertEquals(0, CatalogRepo.variantStock(latte, disabled, emptyList(), "7"))
        assertEquals(9, CatalogRepo.variantStock(latte, disabled, emptyList(), "8"))
    }

    @Test
    fun goldSharesOneMaxBuyAcrossTheCartAndExclusiveCategoriesDoNotMix() {
        val bar = variant(5001, null, maxBuy = 3)
        val gold = item(listOf(bar), CardDetailType.LOGAM_MULIA)
        val inCart = listOf(line(gold, bar, 2))
        // Gold is capped by maxBuy rather than stock: 3 allowed minus the 2 already in the cart
        // leaves 1.
        assertEquals(1, CatalogRepo.maxQuantityFor(gold, bar, inCart, null))

        val cup = variant(3011, Item.Variant.Stock(isLimited = true, quantity = 4))
        val latte = item(listOf(cup))
        // a cart holding gold (exclusive) takes no other category
        assertEquals(0, CatalogRepo.maxQuantityFor(latte, cup, inCart, null))
        // an ordinary item is capped by its stock
        assertEquals(4, CatalogRepo.maxQuantityFor(latte, cup, emptyList(), null))
    }
}
