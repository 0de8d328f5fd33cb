package app.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress

@Dao
interface ShippingAddressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<ShippingAddress>)

    /**
     * The name the address list refresh uses for insertAll: replaces the cached addresses given.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun put(list: List<ShippingAddress>)

    /**
     * Emits again whenever shipping_address changes, and covers every user's rows, not just one.
     */
    @Transaction
    @Query("SELECT * FROM ShippingAddress")
    fun observeAll(): LiveData<List<ShippingAddress>>

    @Query("SELECT * FROM ShippingAddress")
    suspend fun getAll(): List<ShippingAddress>

    /**
     * Deletes the address with this id and returns the number of rows deleted (0 or 1).
     */
    @Query("DELETE FROM ShippingAddress WHERE id = :id")
    suspend fun count(id: Int): Int
}
