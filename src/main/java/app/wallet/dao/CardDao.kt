/*
 * Gives Room access to the cardDetail table by card number: a LiveData observer that re-emits when
 * the table changes, and an insert of a row holding only the number.
 */
package app.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

@Dao
interface CardDao {

    @Query("SELECT * FROM cardDetail WHERE cardNumber = :number")
    fun observeCardById(number: String): LiveData<CardDetail>

    @Query("INSERT INTO cardDetail (cardNumber) VALUES(:number)")
    suspend fun insertCard(number: String): Long?
}
