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
     * Emits again whenever shipping_address changes, and covers every user's rows, not just one.
     */
    @Transaction
    @Query("SELECT * FROM shipping_address")
    fun observeAll(): LiveData<List<ShippingAddress>>

    @Query("SELECT * FROM shipping_address")
    suspend fun getAll(): List<ShippingAddress>

    /**
     * Counts only the rows for the given userId.
     */
    @Query("SELECT COUNT(*) FROM shipping_address WHERE userId = :userId")
    suspend fun count(userId: Int): Int
}
