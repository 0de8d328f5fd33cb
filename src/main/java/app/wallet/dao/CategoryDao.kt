/*
 * Gives Room access to the categories table, where rows are picked by a pair made of the category
 * column and the userId column.
 */
package app.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.CategoryEntity

@Dao
interface CategoryDao {

    /**
     * Returns the row ids of the inserted entities, one per argument and in argument order.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertAll(vararg obj: CategoryEntity): LongArray

    /**
     * The parameter named category is matched against the userId column, and key against the
     * category column.
     */
    @Query("SELECT * FROM categories WHERE category = :key AND userId = :category")
    fun observeCategories(key: String, category: String): LiveData<List<CategoryEntity>>

    @Query("DELETE FROM categories WHERE category = :key AND userId = :category")
    suspend fun deleteByKey(key: String, category: String)

    /**
     * Sets userId on every row with this category value, whatever userId that row held before.
     */
    @Query("UPDATE categories SET userId = :category WHERE category = :key")
    suspend fun updateByKey(key: String, category: String)
}
