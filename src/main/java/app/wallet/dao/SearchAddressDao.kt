/*
 * Keeps search addresses: it reads all rows and inserts with FAIL, so inserting a key that already
 * exists throws rather than replacing the row.
 */
package app.wallet.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.FAIL
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.SearchAddress

@Dao
interface SearchAddressDao {

    @Query("SELECT * FROM SearchAddress")
    suspend fun getAllCustomers(): List<SearchAddress>

    @Insert(onConflict = FAIL)
    suspend fun insertAddress(value: SearchAddress)
}
