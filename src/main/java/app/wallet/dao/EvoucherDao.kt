/*
 * Gives Room access to the Evoucher table, grouped by cardNumber: it observes and deletes one
 * card's vouchers, replace-inserts a batch, and deletes by voucher number or by a list of ids.
 */
package app.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity

@Dao
interface EvoucherDao {

    @Query("SELECT * FROM Evoucher WHERE cardNumber = :group")
    fun observeEvouchers(group: String): LiveData<List<EvoucherEntity>>

    /**
     * This delete is not suspend, unlike the other deletes here, so it blocks the calling thread.
     */
    @Query("DELETE FROM Evoucher WHERE cardNumber = :key")
    fun deleteByKey(key: String)

    @Insert(onConflict = REPLACE)
    suspend fun insertGiftCards(cards: List<EvoucherEntity>)

    @Query("DELETE FROM Evoucher WHERE number = :code")
    suspend fun deleteByCode(code: String)

    /**
     * An empty ids list matches no row, so it deletes nothing.
     */
    @Query("DELETE FROM Evoucher WHERE id in (:ids)")
    suspend fun deleteByIds(ids: List<Long>)
}
