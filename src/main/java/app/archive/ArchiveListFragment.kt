/*
 * Base fragment for one archive tab that shows a paged list of archived wallet items; subclasses
 * supply the dataSource. It shares its view model with the parent ArchiveFragment and sends item
 * actions to that parent. onCreateView wires the paged list, refresh state and network state to
 * the adapter, the pull-to-refresh spinner and error display. It also forwards selection changes
 * to the view model. An adapter observer toggles the empty-state layout; onDestroyView must
 * unregister it.
 */
package app.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPxInt
import app.analytics.hide
import app.analytics.show
import app.analytics.showError
import app.attachment.WalletItem
import app.wallet.host.WalletHost
import app.binding.ArchiveListBinding
import app.livedata.Listing
import androidx.paging.PagedList
import androidx.recyclerview.selection.SelectionTracker
import app.ui.decor.BottomSpacingDecoration
import app.wallet.api.Resource
import cards.CardListLoader
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.archive.ArchiveFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal abstract class ArchiveListFragment<Item: WalletItem, Response: Any >: WalletHost(R.layout.fragment_archive_list) {
    /**
     * Requires this fragment to be a child of ArchiveFragment; otherwise the cast throws on first
     * access.
     */
    private val archiveFragment: ArchiveFragment by lazy {
        parentFragment as ArchiveFragment
    }

    // Resolved from the parent ArchiveFragment's view model store.
    val viewModel: ArchiveViewModel by lazy { archiveFragment.getViewModel<ArchiveViewModel>() }

    /**
     * Created once per fragment instance and reused across view recreation; selection mode is read
     * from the shared view model.
     */
    val adapter: ArchiveItemAdapter<Item> by lazy {
        ArchiveItemAdapter<Item>({ viewModel.hasSelection() }) { t, itemAction ->
            archiveFragment.handleItemClick(t, itemAction)
        }
    }

    abstract val dataSource: Listing<Item, Response>

    /**
     * The adapter and its tracker outlive the view, so this flag stops a second selection observer
     * from being added when the view is recreated.
     */
    private var selectionObserverAdded = false
    private var emptyStateObserver: RecyclerView.AdapterDataObserver? = null

    /** This list's tab title in ArchiveFragment's pager (TabPagerAdapter.getPageTitle). */
    val pageTitleRes: Int get() = if (this is CardListLoader) R.string.tab_archive_cards else R.string.tab_archive_vouchers

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        ArchiveListBinding.inflate(inflater, container, false).apply {
            archiveList.layoutManager = LinearLayoutManager(context)
            archiveList.adapter = adapter
            // Only CardListLoader tabs get the 16dp bottom spacing.
            if (this@ArchiveListFragment is CardListLoader) {
                archiveList.addItemDecoration(BottomSpacingDecoration(16.dpToPxInt()))
            }
            if (!selectionObserverAdded) {
                selectionObserverAdded = true
                adapter.selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<WalletItem>() {
                    override fun onSelectionChanged() {
                        // The whole selection is passed along with this fragment, so the view
                        // model can tell which tab it came from.
                        viewModel.updateSelection(this@ArchiveListFragment, adapter.selectionTracker.selection)
                    }
                })
            }
            // A pull refresh drops any selection before reloading the data.
            refreshLayout.setOnRefreshListener { refreshItems() }

            // These observers are bound to the view lifecycle, so they stop when the view is
            // destroyed.
            dataSource.pagedList.observe(viewLifecycleOwner, ::onPagedListChanged)
            dataSource.refreshState.observe(viewLifecycleOwner) { onLoadStateChanged(this, it) }
            dataSource.networkState.observe(viewLifecycleOwner, ::handleState)

            fun refreshEmptyState(){
                // An empty list is itemCount <= 0; for example, removing the last remaining item
                // drops the count to 0 and shows the empty layout.
                val isEmpty = adapter.itemCount <= 0
                updateEmptyState(this, isEmpty)
            }

            // The list is checked for emptiness again only when items are inserted or removed.
            emptyStateObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    refreshEmptyState()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    refreshEmptyState()
                }
            }.also(adapter::registerAdapterDataObserver)

            // Every emission clears the selection, whatever its value.
            viewModel.actionState.observe(viewLifecycleOwner) {
                adapter.selectionTracker.clearSelection()
            }
        }.root


    override fun onDestroyView() {
        // The adapter outlives the view, so the observer must be removed here or it would keep the
        // old binding alive.
        emptyStateObserver?.let(adapter::unregisterAdapterDataObserver)
        emptyStateObserver = null
        super.onDestroyView()
    }

    private fun handleState(resource: Resource<*>){
        // States other than errors are ignored here.
        if (resource is Resource.Error) {
            showError(resource)
        }
    }



    private fun updateEmptyState(it: ArchiveListBinding, isEmpty: Boolean) {
        when (isEmpty) {
            true -> it.emptyHiddenLayout.show()
            else -> it.emptyHiddenLayout.hide()
        }
    }

    private fun refreshItems() {
        viewModel.clearSelection()

        dataSource.refresh()
    }

    private fun onPagedListChanged(pagingData: PagedList<Item>) {
        adapter.submitList(pagingData)
    }

    private fun onLoadStateChanged(viewBinding: ArchiveListBinding, loadStateData: Resource<*>) {
        // The spinner shows only while loading, so either success or an error hides it.
        viewBinding.refreshLayout.isRefreshing = loadStateData is Resource.Loading

        if (loadStateData is Resource.Error) {
            showError(loadStateData)
        }
    }


}
