package app.wallet.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update

import com.eldarel.wallet.datasource.db.cache.entity.CardNumber

@Dao
interface ExpiredSubscriptionDao {

    /**
     * Returns null when no row matches the number.
     */
    @Query("SELECT * FROM ExpiredSubscription where number == :number")
    suspend fun getByCardNumber(number: String): CardNumber?

    @Insert(onConflict = REPLACE)
    suspend fun insert(number: CardNumber)

    /**
     * Rewrites the row of this number (Room @Update); a number not stored changes nothing.
     */
    @Update
    suspend fun update(number: CardNumber)

    /**
     * Deletes by primary key, so the other fields of the passed object do not matter.
     */
    @Delete
    suspend fun delete(number: CardNumber)
}
