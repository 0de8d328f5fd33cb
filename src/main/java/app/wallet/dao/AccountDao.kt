package app.wallet.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.CardNumber

@Dao
interface AccountDao {

    /**
     * Returns null when no row matches the number.
     */
    @Query("SELECT * FROM ExpiredSubscription where number == :number")
    suspend fun getByCardNumber(number: String): CardNumber?

    @Insert(onConflict = REPLACE)
    suspend fun insert(number: CardNumber)

    /**
     * Deletes by primary key, so the other fields of the passed object do not matter.
     */
    @Delete
    suspend fun delete(number: CardNumber)
}
