/*
 * Room reads and writes the local cart. Each query selects rows by card number, catalog type and
 * store, and observeCartItems returns LiveData that Room re-emits whenever the CartItem table
 * changes.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import app.miles.CartItem

/**
 * The cart (CartItem rows in CatalogDatabase), kept per card number, catalog type and store;
 * storeId null is the cart without a store. Implemented by CartItemDaoImpl.
 */
@Dao
interface CartItemDao {
    @Insert(onConflict = REPLACE)
    fun insertAll(items: List<CartItem>)

    /**
     * IS, unlike =, makes a null storeId match rows whose storeId is null, so passing null selects
     * the cart without a store; with = a null would match no row.
     */
    @Query("SELECT * FROM CartItem WHERE cardNumber = :cardNumber AND catalog_type = :type AND storeId IS :storeId")
    fun observeCartItems(cardNumber: String, type: String, storeId: Int?): LiveData<List<CartItem>>

    /**
     * variantCode is compared with the variantId column, and the call returns null when no row
     * matches all five values.
     */
    @Query("SELECT * FROM CartItem WHERE cardNumber = :cardNumber AND itemId = :itemId AND variantId = :variantCode AND catalog_type = :catalogType AND storeId IS :storeId")
    suspend fun findCartItem(cardNumber: String, itemId: Int, variantCode: Int, catalogType: String, storeId: Int?): CartItem?

    @Query("SELECT * FROM CartItem WHERE cardNumber = :cardNumber AND catalog_type = :type AND storeId IS :storeId")
    suspend fun getCartItems(cardNumber: String, type: String, storeId: Int?): List<CartItem>

    @Query("SELECT * FROM CartItem WHERE cardNumber = :cardNumber AND catalog_type = :type AND storeId IS :storeId")
    suspend fun getStoreCartItems(cardNumber: String, type: String, storeId: Int?): List<CartItem>

    @Query("DELETE FROM CartItem WHERE cardNumber = :cardNumber AND catalog_type = :type AND storeId IS :storeId")
    suspend fun deleteCart(cardNumber: String, type: String, storeId: Int?)

    @Delete
    fun deleteItem(item: CartItem)

    /**
     * With REPLACE, a row that conflicts on a key or unique index is deleted before the new one is
     * inserted, so re-adding an item overwrites it.
     */
    @Insert(onConflict = REPLACE)
    fun insertCartItem(item: CartItem)
}
