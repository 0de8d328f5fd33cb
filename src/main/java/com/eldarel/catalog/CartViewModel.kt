package com.eldarel.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.PriceFormatter
import app.catalog.CatalogRepo
import app.miles.CartItem
import catalog.CatalogType
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.combine.combineTwo
import org.koin.core.inject

/**
 * The cart screen's state: the cart rows of the catalog the repository was opened for (card,
 * catalog type and store), the card's conditions, the total and the number of items to check out.
 * Edits are written to the cart table, and the observed rows follow.
 */
class CartViewModel : BaseViewModel() {

    internal val catalogRepo: CatalogRepo by inject()

    val cardDetail: LiveData<CardDetail> = catalogRepo.cardDetail

    private val cartItems: LiveData<List<CartItem>> = catalogRepo.cartItems

    val itemsWithCondition: LiveData<Pair<List<CartItem>?, CardDetail.Condition?>?> =
        cartItems.combineTwo(cardDetail) { items: List<CartItem>?, detail: CardDetail? -> Pair(items, detail?.conditions) }

    /** Total of the cart in the unit of its rows: points (or stamps) in a point program's redeem catalog, else money. */
    val title: LiveData<String?> = cartItems.combineTwo(cardDetail) { items: List<CartItem>?, detail: CardDetail? ->
        val rows = items.orEmpty().filter { it.quantity > 0 }
        val points = detail?.conditions?.isPointProgram == true && !isMerchantEnabled()
        PriceFormatter.formatPrice(points, detail?.conditions?.isStamps == true && !isMerchantEnabled(),
            rows.sumOf { if (points) it.totalPoints else it.totalPrice }, detail?.merchant?.currency, detail?.merchant?.decimals)
    }

    val itemCount: LiveData<Int> = cartItems.map { items -> items.orEmpty().sumOf { it.quantity.coerceAtLeast(0) } }

    /** Buying with money (the BUY catalog); a redeem catalog prices in the program's unit. */
    fun isMerchantEnabled(): Boolean = catalogRepo.catalogType == CatalogType.BUY

    fun updateQuantity(item: CartItem, quantity: Int) {
        if (quantity <= 0) return removeItem(item)
        write {
            val dao = catalogRepo.catalogDatabase.cartItemDao
            // A row bound again reports the quantity it shows; writing that again would refresh the cart and bind every row again.
            if (dao.findCartItem(item.cardNumber, item.itemId, item.variantId, item.catalogType.value, item.storeId)?.quantity != quantity)
                dao.insertCartItem(item.copy(quantity = quantity))
        }
    }

    fun removeItem(item: CartItem) {
        write { catalogRepo.catalogDatabase.cartItemDao.deleteItem(item) }
    }

    /** Saves the quantities and notes edited in the list; rows set to zero leave the cart. */
    fun updateItems(items: List<CartItem>?) {
        items ?: return
        write {
            val dao = catalogRepo.catalogDatabase.cartItemDao
            items.filter { it.quantity <= 0 }.forEach { dao.deleteItem(it) }
            dao.insertAll(items.filter { it.quantity > 0 })
        }
    }

    private fun write(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { block() }
    }

    /** The edited quantity and notes of one cart row. */
    data class PriceSnapshot(val quantity: Int, val notes: String?)
}
