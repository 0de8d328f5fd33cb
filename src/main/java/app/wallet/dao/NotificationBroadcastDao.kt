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
     * Only rows of this type whose deeplink matches the LIKE pattern are returned, newest first.
     */
    @Transaction
    @Query("SELECT * FROM notificationBroadcast WHERE type = :type AND deeplink LIKE :deeplink ORDER BY id DESC")
    fun observeByPair(type: String, deeplink: String): LiveData<List<NotificationBroadcast>>
}
