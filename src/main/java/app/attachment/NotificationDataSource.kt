/*
 * Serves a paged notification list that reads only from the local cache table and fills that table
 * from the wallet API as the user scrolls. The pager watches the cache through the DAO's getAll
 * source. The boundary callback loads page 1 when the cache is empty, loads the next page when the
 * last cached row is reached, and reloads everything on retry. Each write to the table makes the
 * pager reload. Every stored row keeps its API page number, so the following page is worked out
 * from the last row.
 */
package app.attachment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import app.carddetail.toNotification
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.networkStateOnly
import app.wallet.api.safeNetworkCall
import org.koin.core.KoinComponent
import org.koin.core.inject
import com.eldarel.common.model.network.response.NotificationsResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.Notification
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.livedata.Listing

class NotificationDataSource(
    private val application: Application,
    private val showHeader: Boolean
) : KoinComponent {

    /**
     * Progress of loads after the first page. onItemAtEndLoaded sets it to Loading and its request
     * posts the result; it is exposed as the listing's networkState.
     */
    val networkState = MutableLiveData<Resource<NotificationsResponse>>()

    private val repository by inject<WalletApi>()
    val database by inject<CacheDatabase>()

    /**
     * Each call makes a new callback and pager, so retry and refreshState refer only to the
     * listing returned here.
     */
    fun listNotifications(
        coroutineScope: CoroutineScope
    ): Listing<Notification, NotificationsResponse> {
        // create a boundary callback which will observe when the user reaches to the edges of
        // the list and update the database with extra data.
        val boundaryCallback = NotificationBoundaryCallback(
            ioExecutor = coroutineScope
        )

        // Page size and prefetch distance are both PAGING_SIZE, the same count each API request
        // asks for.
        val livePagedList = LivePagedListBuilder(
            database.settingsDao.getAll(),
            PagedList.Config.Builder()
                .setPageSize(PAGING_SIZE)
                .setPrefetchDistance(PAGING_SIZE)
                .setEnablePlaceholders(true)
                .build()
        )
            .setBoundaryCallback(boundaryCallback)
            .setInitialLoadKey(0)
            .build()

        return Listing(
            pagedList = livePagedList,
            networkState = networkState,
            retry = {
                boundaryCallback.refresh()
            },
            refreshState = boundaryCallback.networkState
        )
    }

    /**
     * An inner class, so it can reach showHeader, application, repository and database of the
     * enclosing source.
     */
    inner class NotificationBoundaryCallback(
        private val ioExecutor: CoroutineScope
    ) : PagedList.BoundaryCallback<Notification>() {

        /**
         * State of first-page loads and refreshes, exposed as refreshState. The outer networkState
         * covers later pages.
         */
        val networkState = MutableLiveData<Resource<NotificationsResponse>>()
        /**
         * The request in flight. onZeroItemsLoaded and refresh cancel it before they start their
         * own.
         */
        private var job: Job? = null

        /**
         * Builds the placeholder row that is stored when a request returns no notifications. Its
         * id -2 tells onItemAtEndLoaded to stop. Without showHeader nothing is stored.
         */
        private fun defaultItems(page: Int): List<Notification> {
            if (showHeader) {
                return listOf(
                    Notification(
                        id = "-2",
                        title = application.getString(R.string.default_notification_title),
                        body = application.getString(R.string.default_notification_content),
                        isRead = true,
                        page = page
                    )
                )
            }

            return emptyList()
        }

        override fun onZeroItemsLoaded() {
            // Set with value rather than postValue, so it reads Loading at once. This needs the
            // main thread, while request results are posted.
            networkState.value = Resource.Loading
            job?.cancel()
            job = networkStateOnly(
                ioExecutor,
                { repository.getNotifications(page = 1, perPage = PAGING_SIZE) },
                { response ->
                    val notifications = response.data.map {
                        it.toNotification(1)
                    }

                    // With showHeader, an empty page 1 becomes the header and then the
                    // placeholder, giving ids [-1, -2]. A full page becomes the header plus 15
                    // rows.
                    val pages = notifications.ifEmpty { defaultItems(1) }.toMutableList()

                    if (showHeader) {
                        pages.add(
                            0, Notification(
                                id = "-1", page = 1
                            )
                        )
                    }

                    database.settingsDao.insertAll(
                        pages
                    )
                },
                { networkState.postValue(it) }
            )
        }

        override fun onItemAtEndLoaded(itemAtEnd: Notification) {
            // The placeholder marks the end of the data, so no further page is requested.
            if (itemAtEnd.id == "-2") return

            this@NotificationDataSource.networkState.value = Resource.Loading

            // Example: a last row from page 3 requests page 4.
            val nextPage = itemAtEnd.page + 1

            job = networkStateOnly(
                ioExecutor,
                { repository.getNotifications(page = nextPage, perPage = PAGING_SIZE) },
                { response ->
                    val notifications = response.data.map {
                        it.toNotification(nextPage)
                    }
                    // An empty page stores the placeholder under the last loaded page number (3 in
                    // the example). After that, the check above stops further requests.
                    database.settingsDao.insertAll(
                        notifications.ifEmpty { defaultItems(itemAtEnd.page) }
                    )
                },
                { this@NotificationDataSource.networkState.postValue(it) }
            )
        }

        fun refresh() {
            job?.cancel()
            job = ioExecutor.launch(Dispatchers.IO) {
                this@NotificationBoundaryCallback.networkState.postValue(Resource.Loading)

                val response = safeNetworkCall {
                    repository.getNotifications(page = 1, perPage = PAGING_SIZE)
                }

                // Clearing and inserting inside one transaction keeps the pager from seeing an
                // empty table between the two steps. A failed request leaves the cache as it was
                // and only posts its error.
                database.withTransaction {
                    if (response is Resource.Success) {
                        val notifications = response.data.data.map {
                            it.toNotification(1)
                        }

                        //for refresh just reset table
                        database.settingsDao.clear()

                        var pages = notifications.ifEmpty { defaultItems(1) }

                        if (showHeader) {
                            val mutable = pages.toMutableList()

                            mutable.add(
                                0, Notification(
                                    id = "-1", page = 1
                                )
                            )

                            pages = mutable
                        }

                        database.settingsDao.insertAll(pages)
                    }
                    // Posted for every outcome, success or failure, after the Loading posted
                    // above.
                    this@NotificationBoundaryCallback.networkState.postValue(response)
                }
            }
        }
    }

    companion object {
        /**
         * Rows per API request and per pager page.
         */
        private const val PAGING_SIZE = 15
    }
}
