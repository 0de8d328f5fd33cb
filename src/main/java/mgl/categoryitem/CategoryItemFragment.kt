/*
 * Shows one category's items as a paged two-column grid, with swipe-to-refresh, share and detail
 * actions, and an empty-state message. The activity-scoped shared view model supplies a Listing
 * for the category. The fragment-scoped CategoryItemViewModel switches over each Listing it emits
 * to expose the paged list, the refresh state and a combined empty flag. onViewCreated builds the
 * adapter, restores any saved grid scroll state and observes those streams, and bindListing
 * rewires the refresh listener each time a new Listing arrives. The category argument must be set
 * before the view model is first created.
 */
package mgl.categoryitem

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.LeadGenerationItemListResponse
import com.eldarel.common.model.network.response.LeadsGenerationsDetailResponse
import com.eldarel.mgl.MGLActivity
import com.eldarel.garudamiles.MGLViewModel as MglViewModel
import com.eldarel.mgl.detail.item.MGLItemFragment
import com.eldarel.mgl.detail.item.SellItemAdapter
import com.eldarel.mgl.detail.item.SellItemAdapter.ItemClickAction
import com.eldarel.mgl.detail.sell.MGLShareBottomSheet
import com.eldarel.tsumoro.R as AppR
import com.eldarel.tsumoro.mgl.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import androidx.paging.PagedList
import databinding.MglFragmentItemBinding
import livedata.combine.combineTwo
import app.share2.ItemMgl as LeadGenerationItem
import app.livedata.Listing
import app.analytics.handleResource as handleResult
import app.analytics.hide
import app.analytics.show
import com.eldarel.wallet.utils.view.viewBinding

class CategoryItemFragment :

    BaseFragment2(R.layout.mgl_fragment_item) {

    companion object Factory {
        fun newInstance(category: LeadsGenerationsDetailResponse.Data.Category): CategoryItemFragment {
            return CategoryItemFragment()
                .also {
                    // The whole Parcelable category goes under "CATEGORY_ID", not only its id; the
                    // lazy category property reads it back with the same key.
                    it.arguments = bundleOf(
                        "CATEGORY_ID" to category
                    )
                }
        }
    }

    class CategoryItemViewModel(
        category: LeadsGenerationsDetailResponse.Data.Category,
        sharedVm: MglViewModel
    ) : BaseViewModel() {
        /**
         * Passed to SellItemAdapter as its first constructor argument.
         */
        val sessionId = sharedVm.currency

        val listing =
            sharedVm.pagedItemsFor(category.id)

        /**
         * switchMap follows whichever Listing is current, so a new Listing from the shared view
         * model replaces the previous paged list and refresh-state sources.
         */
        val items: LiveData<PagedList<LeadGenerationItem>> =
            Transformations.switchMap(listing) { it?.pagedList }
        val refreshState: LiveData<Resource<LeadGenerationItemListResponse>> =
            Transformations.switchMap(listing) { it?.refreshState }
        /**
         * Yields false while either input is still null or while loading. Success gives true only
         * for an empty items list and null when items is null, which onEmptyStateChanged ignores.
         * Any other state, such as an error, falls back to the paged list, so an error with 0
         * loaded items gives true.
         */
        val emptyState =

            @Suppress("UNCHECKED_CAST") (refreshState as LiveData<Resource<LeadGenerationItemListResponse>?>).combineTwo(items as LiveData<PagedList<LeadGenerationItem>?>) { state, pagedList ->
                if (state == null || pagedList == null) {
                    false
                } else {
                    when (state) {
                        is Resource.Loading -> false
                        is Resource.Success -> state.data.items?.isEmpty()
                        else -> pagedList.size <= 0
                    }
                }
            }
    }

    private val binding by viewBinding(
        MglFragmentItemBinding::bind
    )

    /**
     * Throws if the argument is missing. Its first read is inside the factory's create, so the
     * arguments must already be set by then.
     */
    private val category by lazy {
        requireArguments().getParcelable<LeadsGenerationsDetailResponse.Data.Category>(
            "CATEGORY_ID"
        )!!
    }

    /**
     * Uses the activity's store, so every fragment of the same activity gets this same instance.
     * The null factory selects the default one.
     */
    private val sharedViewModel by createViewModelLazy(
        MglViewModel::class,
        { requireActivity().viewModelStore },
        null
    )

    /**
     * The factory reads category and sharedViewModel from this fragment, so creation must happen
     * after the fragment is attached.
     */
    private val viewModel by createViewModelLazy(
        CategoryItemViewModel::class,
        { viewModelStore },
        { CategoryItemViewModelFactory(this) }
    )

    /**
     * Stores the grid's layout manager state under "state_scroll". If there is no view, null is
     * stored and nothing is restored later.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val scroll =
            view?.findViewById<RecyclerView>(
                R.id.rvItemFranchisee
            )?.layoutManager?.onSaveInstanceState()
        outState.putParcelable(
            "state_scroll",
            scroll
        )
        super.onSaveInstanceState(
            outState
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val franchiseeBinding =
            binding

        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Maps each adapter click to a navigation or share action. Other actions are ignored.
        val adapter =
            SellItemAdapter(viewModel.sessionId) { item, action ->
                when (action) {
                    ItemClickAction.SHARE -> {
                        navigate(
                            R.id.action_mglDetailFragment_to_mglShareBottomSheet,
                            MGLShareBottomSheet.forItem(item)
                        )
                    }

                    // Assumes the host is MGLActivity; any other host makes this cast throw.
                    ItemClickAction.SHARE_WHATSAPP -> {
                        (activity as MGLActivity).fetchWhatsAppShareData(
                            sharedViewModel.leadGenerationId.toString(),
                            item.id,
                            item.imageUrl
                        )
                    }

                    ItemClickAction.ITEM -> {
                        navigate(R.id.action_mglDetailFragment_to_mglItem, MGLItemFragment.createArgs(item))
                    }

                    else -> {}
                }
            }

        with(
            franchiseeBinding.franchiseeList
        ) {
            layoutManager = GridLayoutManager(context, 2)
            this.adapter = adapter

            // Restore scroll position
            val savedScrollState =
                savedInstanceState?.getParcelable<Parcelable>(
                    "state_scroll"
                )
            // The entry is removed once it has been applied, so the same scroll state is not
            // applied twice from this bundle.
            savedScrollState?.let {
                layoutManager?.onRestoreInstanceState(it)
                savedInstanceState?.remove("state_scroll")
            }
        }

        // Every new Listing replaces the swipe listener and adds a networkState observer tied to
        // the view lifecycle.
        viewModel.listing.observe(viewLifecycleOwner) { listing ->
            bindListing(franchiseeBinding, this, listing)
        }
        viewModel.items.observe(viewLifecycleOwner) { pagedList ->
            submitPagingData(adapter, pagedList)
        }
        viewModel.refreshState.observe(viewLifecycleOwner) { ns ->
            handleRefreshState(franchiseeBinding, this, ns)
        }
        viewModel.emptyState.observe(viewLifecycleOwner) { isEmptyState ->
            onEmptyStateChanged(this, isEmptyState)
        }
    }

    private fun onRefreshRequested(
        listing: Listing<LeadGenerationItem, LeadGenerationItemListResponse>
    ) {
        listing.refresh()
    }

    private fun handleListingState(
        fragment: CategoryItemFragment,
        ns: Resource<LeadGenerationItemListResponse>
    ) {
        fragment.handleResult(ns)
    }

    /**
     * Blank or null search input counts as no query, which selects the category-name message over
     * the not-found layout.
     */
    private fun onEmptyStateChanged(fragment: CategoryItemFragment, isEmptyState: Boolean?) {
        if (isEmptyState == null) return
        val query = fragment.sharedViewModel.searchInput.value as String?
        val hasQuery = !query.isNullOrBlank()
        fragment.updateEmptyState(isEmptyState, hasQuery)
    }

    private fun handleRefreshState(
        binding: MglFragmentItemBinding,
        fragment: CategoryItemFragment,
        ns: Resource<LeadGenerationItemListResponse>
    ) {
        // The spinner shows only while the refresh state is Loading. Both success and failure stop
        // it before handleResult runs.
        binding.swipeRefresh.isRefreshing = ns is Resource.Loading

        fragment.handleResult(ns)
    }

    private fun submitPagingData(
        adapter: SellItemAdapter,
        pagedList: PagedList<LeadGenerationItem>?
    ) {
        // A null list comes from a missing Listing, and it leaves the adapter's current list in
        // place.
        if (pagedList == null) return

        adapter.submitList(pagedList)
    }

    private fun bindListing(
        binding: MglFragmentItemBinding,
        fragment: CategoryItemFragment,
        listing: Listing<LeadGenerationItem, LeadGenerationItemListResponse>?
    ) {
        if (listing == null) return
        binding.swipeRefresh.setOnRefreshListener {
            onRefreshRequested(listing)
        }
        // This observer runs alongside the refreshState observer, so network states from paging
        // loads also pass through handleResult.
        listing.networkState.observe(fragment.getViewLifecycleOwner()) { ns ->
            handleListingState(fragment, ns)
        }
    }

    private fun updateEmptyState(
        isEmpty: Boolean,
        hasQuery: Boolean
    ) {
        // Empty with a query shows lytNotFound. Empty without a query shows the category message.
        // Anything non-empty hides both.
        if (isEmpty) {
            if (hasQuery) {
                binding.tvEmptyState.hide()
                binding.lytNotFound.show()
            } else {
                binding.lytNotFound.hide()
                // The category name fills the placeholder in the app string resource.
                binding.tvEmptyState.text =
                    String.format(
                        resources.getString(AppR.string.no_category_name_is_currently_available),
                        category.name
                    )
                binding.tvEmptyState.show()
            }
        } else {
            binding.tvEmptyState.hide()
            binding.lytNotFound.hide()
        }
    }

    /**
     * Ignores modelClass and always builds a CategoryItemViewModel. That is correct only because
     * this factory is registered solely for that class.
     */
    class CategoryItemViewModelFactory(
        private val fragment: CategoryItemFragment
    ) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CategoryItemViewModel(
                category = fragment.category,
                sharedVm = fragment.sharedViewModel
            ) as T
        }
    }
}
