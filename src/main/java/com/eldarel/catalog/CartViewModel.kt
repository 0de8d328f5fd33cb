package com.eldarel.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.PriceFormatter
import app.catalog.CatalogRepo
import app.miles.CartItem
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

    /** Total of the cart: money when the card's merchant has a currency, else points. */
    val title: LiveData<String?> = cartItems.combineTwo(cardDetail) { items: List<CartItem>?, detail: CardDetail? ->
        val rows = items.orEmpty().filter { it.quantity > 0 }
        val currency = detail?.merchant?.currency
        if (currency != null) PriceFormatter.format(rows.sumOf { it.totalPrice }, currency)
        else PriceFormatter.formatPoints(rows.sumOf { it.totalPoints })
    }

    val itemCount: LiveData<Int> = cartItems.map { items -> items.orEmpty().sumOf { it.quantity.coerceAtLeast(0) } }

    fun isMerchantEnabled(): Boolean = cardDetail.value?.merchant?.currency != null

    fun updateQuantity(item: CartItem, quantity: Int) {
        if (quantity <= 0) return removeItem(item)
        write { catalogRepo.catalogDatabase.categoryDao.insertCartItem(item.copy(quantity = quantity)) }
    }

    fun removeItem(item: CartItem) {
        write { catalogRepo.catalogDatabase.categoryDao.deleteItem(item) }
    }

    /** Saves the quantities and notes edited in the list; rows set to zero leave the cart. */
    fun updateItems(items: List<CartItem>?) {
        items ?: return
        write {
            val dao = catalogRepo.catalogDatabase.categoryDao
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
