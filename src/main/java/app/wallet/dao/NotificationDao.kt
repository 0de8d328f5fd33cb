package app.wallet.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.Notification

@Dao
interface NotificationDao : BaseDao<Notification> {

    @Query("SELECT * FROM Notification")
    fun pagingSource(): DataSource.Factory<Int, Notification>

    @Query("DELETE FROM Notification")
    fun clear()

    /**
     * A null key binds SQL NULL, and id = NULL matches no row, so nothing is deleted.
     */
    @Query("DELETE FROM Notification WHERE id = :key")
    fun deleteByKey(key: String?)

    /**
     * Sets title to null on every notification but deletes no rows.
     */
    @Query("UPDATE Notification SET title = null")
    fun invalidate()

    // Used by the notification inbox: the stored pages in page order, and the read marks.
    @Query("SELECT * FROM Notification ORDER BY page ASC")
    fun getAll(): DataSource.Factory<Int, Notification>

    @Query("UPDATE Notification SET isRead = 1 WHERE id = :id")
    fun markAsRead(id: String)

    @Query("UPDATE Notification SET isRead = 1")
    fun markAllAsRead()
}
