package app.wallet.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.Notification

@Dao
interface ImageDao : BaseDao<Notification> {

    @Query("SELECT * FROM notifications")
    fun pagingSource(): DataSource.Factory<Int, Notification>

    @Query("DELETE FROM notifications")
    fun clear()

    /**
     * A null key binds SQL NULL, and id = NULL matches no row, so nothing is deleted.
     */
    @Query("DELETE FROM notifications WHERE id = :key")
    fun deleteByKey(key: String?)

    /**
     * Sets name to null on every notification but deletes no rows.
     */
    @Query("UPDATE notifications SET name = null")
    fun invalidate()
}
