/*
 * Declares how the CountryCode table is read as LiveData and written with replacement, each
 * operation under two names. The writes are plain functions rather than suspend ones, so they
 * block whoever calls them.
 */
package app.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.CountryCode

@Dao
interface CountryCodeDao {

    @Query("SELECT * FROM CountryCode")
    fun observeCountries(): LiveData<List<CountryCode>>

    /**
     * Incoming rows that clash with a stored key replace the stored row instead of being rejected.
     */
    @Insert(onConflict = REPLACE)
    fun saveCountries(item: List<CountryCode>)

    // The names the country-code picker uses for the same two operations.
    @Query("SELECT * FROM CountryCode")
    fun getAll(): LiveData<List<CountryCode>>

    @Insert(onConflict = REPLACE)
    fun insertAll(item: List<CountryCode>)
}
