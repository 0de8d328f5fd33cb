/*
 * Shows a two-column grid of paged franchisee items, with pull-to-refresh, status messages and an
 * empty-state layout. The nested SearchViewModel takes the item listing from the shared
 * FranchiseeViewModel. It derives paged-list, refresh-state and empty-state LiveData from that
 * listing with switchMap. onCreateView observes each of these and updates the binding. Item clicks
 * open the share sheet, open item detail, or pass the share to the hosting FranchiseeActivity.
 */
package franchisee.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.hide
import app.analytics.lazyViewModel
import app.analytics.show
import app.analytics.showMessage
import app.livedata.Listing
import app.ui.binding.FragmentFranchiseeSearchBinding
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.Category
import com.eldarel.common.model.network.response.ItemAmbassadorResponse
import com.eldarel.franchisee.FranchiseeActivity
import com.eldarel.franchisee.FranchiseeViewModel
import com.eldarel.franchisee.detail.item.FranchiseeItemAdapter
import com.eldarel.franchisee.detail.item.FranchiseeItemAdapter.ClickAction
import com.eldarel.franchisee.detail.item.FranchiseeItemFragment
import com.eldarel.franchisee.detail.sell.FranchiseeShareBottomSheet
import com.eldarel.tsumoro.vf.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador
import androidx.paging.PagedList
import livedata.combine.combineTwo
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class FranchiseeSearchFragment : BaseFragment2(R.layout.fragment_franchisee_search) {

    /**
     * Built lazily with a null category, so items are requested with a null category id; the
     * FranchiseeViewModel is the activity-shared instance from Koin.
     */
    private val viewModel: SearchViewModel by lazyViewModel {
        SearchViewModel(
            null,
            getSharedViewModel<FranchiseeViewModel>()
        )
    }

    private fun onEmptyChanged(binding: FragmentFranchiseeSearchBinding, it: Boolean?){
        // A null emission counts as not empty and hides the layout.
        setEmptyVisible(binding, it ?: false)
    }

    private fun setEmptyVisible(binding: FragmentFranchiseeSearchBinding, isVisible: Boolean) {
        if (isVisible) binding.lytEmpty.show() else binding.lytEmpty.hide()
    }

    private fun observeListing(binding: FragmentFranchiseeSearchBinding, it: Listing<ItemAmbassador, List<ItemAmbassadorResponse>>?){
        it?.let {
            // Each new listing replaces the refresh listener, so a pull refreshes the current
            // listing; its network state drives messages only, not the spinner.
            binding.swipeRefresh.setOnRefreshListener { refreshListing(it) }
            it.networkState.observe(viewLifecycleOwner, Observer { state -> showStateMessage(state) })
        }
    }

    private fun refreshListing(it: Listing<ItemAmbassador, List<ItemAmbassadorResponse>>) {
        it.refresh()
    }

    private fun showStateMessage(it: Resource<*>) {
        this@FranchiseeSearchFragment.showMessage(it)
    }

    private fun submitPagedList(adapter: FranchiseeItemAdapter, it: PagedList<ItemAmbassador>?) {
        it?.let { adapter.submitList(it) }
    }

    private fun onRefreshStateChanged(binding: FragmentFranchiseeSearchBinding, it: Resource<*>) {
        // The spinner shows only while loading; every state, loading included, is also passed to
        // showMessage.
        binding.swipeRefresh.isRefreshing = it is Resource.Loading
        showStateMessage(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFranchiseeSearchBinding.inflate(inflater, container, false)
        val adapter = FranchiseeItemAdapter(viewModel.franchiseeId) { item, click ->
            when (click) {
                ClickAction.SHARE -> {
                    navigate(
                        R.id.action_ambassadorDetailFragment_to_sellItemAmbassadorFragment,
                        FranchiseeShareBottomSheet.createArgsForItem(item)
                    )
                }
                // Requires the host activity to be a FranchiseeActivity; the first image URL is
                // passed, or null when the item has none.
                ClickAction.SHARE_WHATSAPP -> {
                    (activity as FranchiseeActivity).observeShareResult(
                        item.ambassadorProgramId,
                        item.id,
                        item.imageUrls.firstOrNull()
                    )
                }
                ClickAction.ITEM -> {
                    navigate(
                        R.id.action_ambassadorDetailFragment_to_FranchiseeItemFragment,
                        FranchiseeItemFragment.createArgs(item, viewModel.franchiseeId)
                    )
                }
                else -> {
                }
            }
        }
        binding.recycler.layoutManager = GridLayoutManager(binding.recycler.context, 2)
        binding.recycler.adapter = adapter

        // Observing with viewLifecycleOwner ties each observer to the view, so a recreated view
        // does not keep stale observers.
        viewModel.listing.observe(viewLifecycleOwner, Observer {
            observeListing(binding, it)
        })

        viewModel.pagedList.observe(viewLifecycleOwner, Observer {
            submitPagedList(adapter, it)
        })

        viewModel.refreshState.observe(viewLifecycleOwner, Observer {
            onRefreshStateChanged(binding, it)
        })

        viewModel.emptyState.observe(viewLifecycleOwner, Observer {
            onEmptyChanged(binding, it)
        })

        return binding.root
    }

    class SearchViewModel(category: Category?, sharedVm: FranchiseeViewModel) : BaseViewModel() {

        /**
         * The id comes from the shared view model's currency value.
         */
        val franchiseeId: String = sharedVm.currency
        val listing = sharedVm.getItems(category?.id)
        /**
         * switchMap resubscribes to the new listing's pagedList or refreshState each time listing
         * emits; a null listing yields a null source, so nothing is emitted for it.
         */
        val pagedList = Transformations.switchMap(listing) { pagedListOf(it) }
        val refreshState = Transformations.switchMap(listing) { refreshStateOf(it) }
        /**
         * Computes empty only when both values are present. It is false while loading, the
         * response list's emptiness on success, and otherwise whether the paged list has size 0.
         * For example, a success with zero results shows the empty layout even if the paged list
         * still holds earlier items.
         */
        val emptyState =
            refreshState.combineTwo(pagedList) { refresh, paged ->
                if (refresh != null && paged != null) {
                    when (refresh) {
                        is Resource.Loading -> false
                        is Resource.Success -> refresh.data.isEmpty()
                        else -> paged.size <= 0
                    }
                } else false
            }

        private fun pagedListOf(listing: Listing<ItemAmbassador, List<ItemAmbassadorResponse>>?): LiveData<PagedList<ItemAmbassador>>? {
            return listing?.pagedList
        }

        private fun refreshStateOf(listing: Listing<ItemAmbassador, List<ItemAmbassadorResponse>>?): LiveData<Resource<List<ItemAmbassadorResponse>>>? {
            return listing?.refreshState
        }

    }
}
