/*
 * Exposes a paged notification list and its network, refresh and retry signals, all taken from one
 * listing built on the view model's scope, and marks notifications as read. Each read call goes to
 * the server first on the IO dispatcher, and the local cache is changed only after the server
 * result is a Resource.Success.
 */
package notification

import app.attachment.NotificationDataSource
import app.wallet.api.Resource
import app.wallet.api.createApi
import app.wallet.api.safeNetworkCall
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.Notification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Retrofit

class NotificationViewModel : BaseViewModel() {
    private val koinScope = getKoin()._scopeRegistry.rootScope

    /**
     * Retrofit and the cache database are looked up lazily, so the first lookup happens on the IO
     * thread inside the first read call.
     */
    private val retrofit: Retrofit by lazy { koinScope.get(Retrofit::class, null, null) }
    private val database: CacheDatabase by lazy { koinScope.get(CacheDatabase::class, null, null) }
    private val helper = NotificationDataSource(app, false)

    private val repository = helper.listNotifications(scope)

    // for the network state / refresh
    val pagedNotifications = repository.pagedList
    /**
     * Property initializers run in declaration order, so these must stay after the repository and
     * above the init block that invokes retry.
     */
    val networkState = repository.networkState
    val retry = repository.retry
    val refreshState = repository.refreshState

    private var enabled = false

    init {
        // Start the first load right away
        retry.invoke()
    }

    fun readNotification(notif: Notification): Job =
        scope.launch(Dispatchers.IO) {
            safeNetworkCall {
                val api = retrofit.createApi()
                api.updateReadNotification(id = notif.id)
            }.also {
                // update local data
                if (it is Resource.Success) {
                    database.getNotificationDao().markAsRead(notif.id)
                }
            }
        }

    fun readAllNotification(): Job =
        scope.launch(Dispatchers.IO) {
            safeNetworkCall {
                val api = retrofit.createApi()
                // Same server-then-cache order as readNotification, applied to every notification
                // at once.
                api.updateReadAllNotification()
            }.also {
                // update local data
                if (it is Resource.Success) {
                    database.getNotificationDao().markAllAsRead()
                }
            }
        }

    /**
     * Starts false and changes only through setEnabled.
     */
    fun isEnabled() = enabled
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
