/*
 * Gives Room access to cached card details: a replacing insert, deletion by row id or by card
 * number, and a read of only the garmeVio column.
 */
package app.wallet.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

@Dao
interface CardDetailDao {

    @Insert(onConflict = REPLACE)
    suspend fun insert(obj: CardDetail)

    /**
     * This delete is not suspend, so it blocks the calling thread, which Room keeps off the main
     * thread unless configured otherwise.
     */
    @Query("DELETE FROM cardDetail WHERE id = :id")
    fun delete(id: Int)

    @Query("DELETE FROM cardDetail WHERE cardNumber = :cardNumber")
    suspend fun deleteByNumber(cardNumber: String)

    /**
     * Returns only the garmeVio column for the card number given.
     */
    @Query("SELECT garmeVio FROM cardDetail WHERE cardNumber = :cardNumber")
    fun getGarmeVio(cardNumber: String): CardDetail.GarmeVioEntity
}
