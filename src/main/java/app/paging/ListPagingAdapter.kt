/*
 * Shows a whole in-memory list through a PagedListAdapter: setItems wraps it in ItemDataSource,
 * which returns every item as one initial page, and submits the resulting PagedList so the adapter
 * diffs it against the previous one with the given callback.
 */
package app.paging

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executor

abstract class ListPagingAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffUtil: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, VH>(diffUtil) {

    /**
     * Posts paging notifications to the main looper, so adapter updates reach the RecyclerView on
     * the UI thread.
     */
    private class MainThreadExecutor : Executor {

        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    inner class ItemDataSource<T : Any>(private val items : List<T>) : PageKeyedDataSource<Int, T>() {
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, T>
        ) {
            // Neighbouring keys 0 and 2 are reported, but loadBefore and loadAfter never call
            // back, so the list holds exactly these items.
            callback.onResult(items, 0, 2)
        }

        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, T>
        ) {
            // All items are delivered by loadInitial.
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, T>
        ) {
            // All items are delivered by loadInitial.
        }
    }

    fun setItems(items: List<T>) {
        // The config builder rejects a page size below one, so an empty list uses 1; otherwise one
        // page covers the list, e.g. 25 items give pageSize 25.
        val pageSize = if (items.isEmpty()) 1 else items.size
        val config = PagedList.Config.Builder().setPageSize(pageSize).build()
        val pagedList = PagedList.Builder(ItemDataSource(items), config)
            .setNotifyExecutor(MainThreadExecutor())
            .setFetchExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            .build()

        submitList(pagedList)
    }
}
