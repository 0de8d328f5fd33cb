package app.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.CountryCode

@Dao
interface CountryDao {

    @Query("SELECT * FROM countries")
    fun observeCountries(): LiveData<List<CountryCode>>

    @Insert(onConflict = REPLACE)
    fun saveCountries(item: List<CountryCode>)
}
