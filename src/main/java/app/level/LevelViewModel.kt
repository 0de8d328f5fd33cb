package app.level

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.eldarel.wallet.base.BaseCardDetailFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import push.NotificationBroadcast

/**
 * The card's level (level section and level detail): the card's loyalty and the level
 * notifications received, which the level section turns into level-up dialogs.
 */
class LevelViewModel : BaseCardDetailFragment.BaseViewModel() {

    /** The card, each time it loads. */
    val cardDetailObservable: LiveData<CardDetail?> get() = cardDetail

    /** The card's loyalty: experience and level. */
    val loyalty: LiveData<com.eldarel.wallet.datasource.model.Loyalty?> = cardDetail.map { it?.loyalty }

    /** The level notifications, newest first. */
    val levels: LiveData<List<NotificationBroadcast>> =
        appDatabase.getNotificationDao().observeAll().map { list ->
            list.filter { it.type == "LEVEL_UP" || it.type == "LEVEL_DOWN" }
        }

    /** Marks a level notification read, so its dialog is not shown again. */
    fun markAsRead(item: NotificationBroadcast) {
        scope.launch(Dispatchers.IO) {
            appDatabase.getNotificationDao().update(item.copy(isRead = true))
        }
    }
}
