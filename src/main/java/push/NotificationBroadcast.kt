/*
 * Room entity for the notifications table, one stored push per row; the default id of 0 lets Room
 * generate the key on insert.
 */
package push

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class NotificationBroadcast(
        @PrimaryKey(autoGenerate = true)
        val id:Int = 0,
        val title:String? = null,
        val message:String? = null,
        val deeplink:String? = null,
        val isRead:Boolean = false,
        val type:String? = null,
        val jsonData:String? = null
)
