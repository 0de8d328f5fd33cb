/*
 * Extends BaseDao for Wallet with access to the cards and vouchers tables: selection counts and
 * whole-table selection toggles, paging sources, lookup by id, and bulk activation or deletion.
 * deleteByIds and deleteAndUpdate each run two statements in one @Transaction, so cards and
 * vouchers sharing an id list change together or not at all.
 */
package app.wallet.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Transaction

import com.eldarel.wallet.datasource.db.cache.entity.Wallet
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Card
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher

@Dao
interface WalletDao : BaseDao<Wallet> {
    /**
     * Counts cards whose selected flag equals the argument; observing with true gives the number
     * of selected cards, recounted as the table changes.
     */
    @Query("SELECT COUNT(*) FROM cards WHERE selected = :selectionMode")
    fun observeCount(selectionMode: Boolean): LiveData<Int>

    /**
     * This has no WHERE clause, so one call sets selected on every card at once.
     */
    @Query("UPDATE cards SET selected = :selectionMode")
    suspend fun setSelectionMode(selectionMode: Boolean)

    @Query("SELECT * FROM cards WHERE selected = :selectionMode")
    fun getCardsPagingSource(selectionMode: Boolean): DataSource.Factory<Int, Card>

    @Query("SELECT * FROM cards WHERE id == :id")
    suspend fun getCardById(id: String): Card

    /**
     * Inserts with REPLACE, so cards not yet stored are added and those with an existing key are
     * overwritten.
     */
    @Insert(onConflict = REPLACE)
    fun updateCards(list: List<Card>)

    @Query("DELETE FROM cards WHERE id IN (:list)")
    suspend fun deleteCards(list: List<Long>)

    @Query("UPDATE cards SET isActive = :state WHERE id IN (:list)")
    fun updateStates(list: List<Long>, state: Boolean)

    @Query("UPDATE cards SET isActive = :state WHERE id = :id")
    fun updateActiveState(id: String, state: Boolean)

    /**
     * Pages all vouchers, newest created first.
     */
    @Query("SELECT * from vouchers ORDER BY created DESC")
    fun getVouchersPagingSource(selectionMode: Boolean): DataSource.Factory<Int, Voucher>

    @Query("DELETE FROM vouchers WHERE id IN (:ids)")
    suspend fun deleteVouchers(ids: List<Long>)

    @Query("UPDATE vouchers SET isActive = :state WHERE id IN (:ids)")
    fun updateVoucherStates(ids: List<Long>, state: Boolean)

    @Insert(onConflict = REPLACE)
    fun updateVouchers(vouchers: List<Voucher>)

    /**
     * Deletes every card whose selected flag equals the argument; passing true removes the
     * selected cards.
     */
    @Query("DELETE FROM cards WHERE selected = :selectionMode")
    suspend fun deleteAllSelected(selectionMode: Boolean)

    @Query("DELETE FROM cards WHERE cardNumber = :number")
    fun deleteCardByNumber(number: String)

    /**
     * Deletes the vouchers first and then the cards with the same ids, inside one transaction, so
     * a failure in either statement rolls back both.
     */
    @Transaction
    suspend fun deleteByIds(ids: List<Long>) {
        deleteVouchers(ids)
        deleteCards(ids)
    }

    /**
     * Sets isActive on the cards and then on the vouchers with these ids in one transaction; for
     * example, ids [3, 7] with false deactivate rows 3 and 7 in both tables.
     */
    @Transaction
    suspend fun deleteAndUpdate(ids: List<Long>, state: Boolean) {
        updateStates(ids, state)
        updateVoucherStates(ids, state)
    }
}
