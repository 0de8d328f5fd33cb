package app.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import push.NotificationBroadcast

@Dao
interface NotificationBroadcastDao : BaseDao<NotificationBroadcast> {

    @Query("SELECT * FROM notificationBroadcast ORDER BY id DESC")
    fun observeAll(): LiveData<List<NotificationBroadcast>>

    /**
     * Only rows matching both markName and userId are returned, newest first.
     */
    @Transaction
    @Query("SELECT * FROM notificationBroadcast WHERE markName = :markName AND userId = :userId ORDER BY id DESC")
    fun observeByPair(markName: String, userId: String): LiveData<List<NotificationBroadcast>>
}
