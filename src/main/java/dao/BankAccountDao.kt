package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import app.miles.BankAccount

/**
 * The user's bank account for sell-back (BankAccount rows in CatalogDatabase, one per userId).
 * Implemented by BankAccountDao_Impl.
 */
@Dao
interface BankAccountDao {
    @Query("SELECT * FROM BankAccount WHERE userId = :userId")
    suspend fun findByUserId(userId: Int): BankAccount?

    @Insert(onConflict = REPLACE)
    fun insert(bankAccount: BankAccount)
}
