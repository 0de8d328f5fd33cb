/*
 * Caches stores: it replace-inserts a list and observes, as LiveData, the stores whose brand
 * column equals the given group.
 */
package app.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.Store

@Dao
interface StoreDao {

    @Query("SELECT * FROM Store WHERE brand = :group")
    fun observeByGroup(group: String): LiveData<List<Store>>

    @Insert(onConflict = REPLACE)
    suspend fun insertAll(list: List<Store>)
}
