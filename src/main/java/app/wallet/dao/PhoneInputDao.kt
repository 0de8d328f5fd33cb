/*
 * Stores and reads two input histories, PlnInputHistory and PhoneInputHistory, each with a
 * replacing insert and a read of all rows.
 */
package app.wallet.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.datasource.db.cache.entity.PlnInputHistory

@Dao
interface PhoneInputDao {

    @Insert(onConflict = REPLACE)
    suspend fun insert(number: PlnInputHistory)

    @Insert(onConflict = REPLACE)
    suspend fun insertInputHistory(number: PhoneInputHistory)

    /**
     * Reads PlnInputHistory rows; the query has no ORDER BY, so the order of rows is not fixed.
     */
    @Query("SELECT * FROM PlnInputHistory")
    suspend fun getAllLoyalty(): List<PlnInputHistory>

    @Query("SELECT * FROM PhoneInputHistory")
    suspend fun getInputHistory(): List<PhoneInputHistory>
}
