/*
 * Generic Room DAO that other DAOs extend to insert, bulk insert, update and delete one entity
 * type; both inserts replace rows with a clashing key.
 */
package app.wallet.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Update

@Dao
interface BaseDao<in T> {
    @Insert(onConflict = REPLACE)
    fun insert(obj: T)

    @Insert(onConflict = REPLACE)
    fun insertAll(obj: List<T>)

    /**
     * Returns the number of rows updated, so 0 means no row matched the primary key.
     */
    @Update
    fun update(obj: T): Int

    @Delete
    fun delete(obj: T)
}
