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

    @Query("SELECT * FROM CartItem WHERE cardNumber = :cardNumber AND catalog_type = :type AND storeId IS :storeId")
    fun observeItems(cardNumber: String, type: String, storeId: Int?): LiveData<List<CartItem>>

    @Query("SELECT * FROM CartItem WHERE cardNumber = :cardNumber AND itemId = :itemId AND variantId = :variantId AND catalog_type = :type AND storeId IS :storeId")
    suspend fun findItem(cardNumber: String, itemId: Int, variantId: Int, type: String, storeId: Int?): CartItem?

    @Query("SELECT * FROM CartItem WHERE cardNumber = :cardNumber AND catalog_type = :type AND storeId IS :storeId")
    suspend fun getItems(cardNumber: String, type: String, storeId: Int?): List<CartItem>

    @Query("SELECT * FROM CartItem WHERE cardNumber = :cardNumber AND catalog_type = :type AND storeId IS :storeId")
    suspend fun fetchItems(cardNumber: String, type: String, storeId: Int?): List<CartItem>

    @Query("DELETE FROM CartItem WHERE cardNumber = :cardNumber AND catalog_type = :type AND storeId IS :storeId")
    suspend fun deleteItems(cardNumber: String, type: String, storeId: Int?)

    @Delete
    fun deleteItem(item: CartItem)

    @Insert(onConflict = REPLACE)
    fun insertItem(item: CartItem)
}
