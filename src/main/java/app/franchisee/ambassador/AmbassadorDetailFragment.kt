/*
 * Shows one category's ambassador items as a paged two-column grid, with pull-to-refresh and an
 * empty-state message. The category travels in the fragment arguments. The nested view model uses
 * it with the shared FranchiseeViewModel to get a Listing, and from that it derives the paged
 * list, the refresh state and an empty flag. The fragment observes these to feed the adapter, the
 * refresh spinner and the message. Scroll position is stored in the view model on pause and
 * restored once when the view is created again.
 */
package app.franchisee.ambassador

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelStoreOwner
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.handleError as handleState
import app.analytics.hide
import app.analytics.lazyViewModel
import app.analytics.show
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.Category
import com.eldarel.common.model.network.response.ItemAmbassadorResponse
import com.eldarel.franchisee.FranchiseeActivity
import com.eldarel.franchisee.FranchiseeViewModel
import com.eldarel.franchisee.databinding.FragmentItemFranchiseeBinding
import com.eldarel.franchisee.detail.item.FranchiseeItemAdapter
import com.eldarel.franchisee.detail.item.FranchiseeItemFragment
import com.eldarel.franchisee.detail.sell.FranchiseeShareBottomSheet
import com.eldarel.tsumoro.vf.R
import com.eldarel.tsumoro.R.string as AppString
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador
import com.eldarel.wallet.utils.view.viewBinding
import livedata.combine.combineTwo
import app.livedata.Listing
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class AmbassadorDetailFragment: BaseFragment2(R.layout.fragment_item_franchisee) {

    companion object {
        private const val CATEGORY_ID = "CATEGORY_ID"

        fun newInstance(category: Category) = AmbassadorDetailFragment().apply {
            arguments = bundleOf(
                CATEGORY_ID to category)
        }
    }

    /**
     * Needs arguments built by newInstance; if the category is missing, the !! throws on first
     * access.
     */
    private val category: Category by lazy { requireArguments().getParcelable(CATEGORY_ID)!! }

    private val binding by viewBinding(FragmentItemFranchiseeBinding::bind)
    private val viewModel by lazyViewModel {
        AmbassadorViewModel(category, getSharedViewModel()) }

    class AmbassadorViewModel(category: Category, sharedVm: FranchiseeViewModel): BaseViewModel() {

        /**
         * Read once when the view model is built, so later changes to the shared currency are not
         * seen here.
         */
        internal val sharedId: String? = sharedVm.currency
        /**
         * Survives view recreation; it is written in onPause and consumed and cleared in
         * onViewCreated.
         */
        internal var layoutState: Parcelable? = null

        internal val listing: LiveData<Listing<ItemAmbassador, List<ItemAmbassadorResponse>>> =
            sharedVm.getItems(category.id)
        /**
         * Follows whichever Listing is current; a null Listing leaves this LiveData without a
         * source.
         */
        internal val pagedList: LiveData<PagedList<ItemAmbassador>> = Transformations.switchMap(listing) { it?.pagedList }
        internal val refreshState: LiveData<Resource<List<ItemAmbassadorResponse>>> = Transformations.switchMap(listing) { it?.refreshState }
        /**
         * Combines the refresh state with the paged list, so the empty message depends on both.
         */
        internal val emptyState = refreshState.combineTwo(pagedList, EmptyStateCombiner)

        private object EmptyStateCombiner : Function2<Resource<List<ItemAmbassadorResponse>>?, PagedList<ItemAmbassador>?, Boolean> {
            override fun invoke(d: Resource<List<ItemAmbassadorResponse>>?, i: PagedList<ItemAmbassador>?): Boolean {
                // Until both sources have emitted, the list is treated as not empty, so the
                // message stays hidden.
                if (d == null || i == null)
                    return false

                // Loading never counts as empty. Success is empty when the returned data is empty.
                // Any other state counts as empty only when the paged list has no rows, for
                // example a failure with no cached items.
                return when (d) {
                    is Resource.Loading -> false
                    is Resource.Success -> d.data.isEmpty()
                    else -> i.size <= 0
                }
            }
        }
    }

    override fun onPause() {
        // Saved before super so the scroll position is kept in the view model before the view can
        // be torn down.
        viewModel.layoutState = binding.itemList.layoutManager?.onSaveInstanceState()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = FranchiseeItemAdapter(viewModel.sharedId.orEmpty()) { item, clickAction ->
            when (clickAction) {
                FranchiseeItemAdapter.ClickAction.SHARE -> navigate(R.id.action_ambassadorDetailFragment_to_sellItemAmbassadorFragment, FranchiseeShareBottomSheet.createArgsForItem(item))
                FranchiseeItemAdapter.ClickAction.ITEM -> navigate(R.id.action_ambassadorDetailFragment_to_FranchiseeItemFragment, FranchiseeItemFragment.createArgs(item, viewModel.sharedId.orEmpty()))
                // The cast requires the host activity to be FranchiseeActivity and throws a
                // ClassCastException under any other host.
                FranchiseeItemAdapter.ClickAction.SHARE_WHATSAPP -> (activity as FranchiseeActivity).observeShareResult(item.ambassadorProgramId, item.id, item.imageUrls.firstOrNull())
            }
        }
        val gridLayout = GridLayoutManager(binding.itemList.context, 2)
        binding.itemList.apply {
            layoutManager = gridLayout
            this.adapter = adapter
        }

        // Restored after the layout manager and adapter are attached; cleared so a later view
        // recreation does not reapply an old position.
        viewModel.layoutState?.let {
            binding.itemList.layoutManager?.onRestoreInstanceState(it)
            viewModel.layoutState = null
        }

        // Each new Listing rewires the swipe-refresh listener and the network-state observer to
        // that listing.
        viewModel.listing.observe(viewLifecycleOwner) { observeListing(it) }
        viewModel.pagedList.observe(viewLifecycleOwner) { submitPagedList(adapter, it) }

        viewModel.refreshState.observe(viewLifecycleOwner) { handleRefreshState(it) }
        viewModel.emptyState.observe(viewLifecycleOwner) { onEmptyStateChanged(it) }
    }

    private fun observeListing(listing: Listing<ItemAmbassador, List<ItemAmbassadorResponse>>?) {
        if (listing == null) return
        // Pull-to-refresh asks this specific listing to reload, so the listener must be replaced
        // whenever the listing changes.
        binding.swipeRefresh.setOnRefreshListener { refreshListing(listing) }
        listing.networkState.observe(viewLifecycleOwner) { handleNetworkState(it) }
    }

    private fun refreshListing(listing: Listing<ItemAmbassador, List<ItemAmbassadorResponse>>) {
        listing.refresh()
    }

    private fun handleNetworkState(ns: Resource<List<ItemAmbassadorResponse>>) {
        handleState(ns)
    }

    /**
     * Submit data for display to the recyclerview
     */
    private fun submitPagedList(adapter: FranchiseeItemAdapter, pagedList: PagedList<ItemAmbassador>?) = pagedList?.let {
        adapter.submitList(it)
    }

    /**
     * Set Refresh state
     */
    private fun handleRefreshState(ns: Resource<List<ItemAmbassadorResponse>>) {
        // The spinner is shown only while the refresh is Loading; any other state stops it.
        binding.swipeRefresh.isRefreshing = ns is Resource.Loading
        handleState(ns)
    }

    /**
     * Show empty state
     */
    private fun onEmptyStateChanged(isEmpty: Boolean?) = isEmpty?.let {

        // Null values are ignored, so the message keeps its last visibility until a real flag
        // arrives.
        showEmptyState(it)
    }

    private fun showEmptyState(isEmpty: Boolean) {
        binding.tvEmptyState.apply {
            if (isEmpty) {
                // Inserts the category name into the localized message through its format
                // placeholder.
                text = String.format(resources.getString(AppString.no_category_name_is_currently_available), category.name)
                show()
            }
            else {
                hide()
            }
        }

    }

}
