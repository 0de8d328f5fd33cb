/*
 * Shows the shared view model's paged items in a two-column grid with pull-to-refresh and an
 * empty-state layout. The fragment must be hosted in an MGLActivity, whose view model feeds
 * SearchViewModel. SearchViewModel follows the current Listing and derives a paged list, a refresh
 * state and an empty flag from it. onCreateView builds the adapter, whose click callback routes
 * item, share and WhatsApp-share actions. It then observes the four LiveData values against the
 * view lifecycle, and each observer passes its value to one of the private bind or update helpers.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Transformations.switchMap
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.handleError as handleNetworkState
import app.analytics.hide
import app.analytics.lazyViewModel
import app.analytics.show
import app.livedata.Listing
import app.share2.ItemMgl as LeadGenerationItem
import app.ui.binding2.SearchResultsBinding
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.LeadGenerationItemListResponse
import com.eldarel.mgl.MGLActivity
import com.eldarel.garudamiles.MGLViewModel as MglViewModel
import com.eldarel.mgl.detail.item.MGLItemFragment
import com.eldarel.mgl.detail.item.SellItemAdapter
import com.eldarel.mgl.detail.sell.MGLShareBottomSheet
import com.eldarel.tsumoro.mgl.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import livedata.combine.combineTwo
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

internal class SearchFragment : BaseFragment2(R.layout.mgl_fragment_search) {
    /**
     * Built lazily on first access, so requireActivity() runs only once the fragment is attached;
     * hosting the fragment in any activity other than MGLActivity makes the cast throw.
     */
    private val viewModel: SearchViewModel by lazyViewModel {
        val item: MglViewModel = (requireActivity() as MGLActivity).viewModel
        SearchViewModel(item)
    }

    class SearchViewModel(
        sharedVm: MglViewModel,
    ) : BaseViewModel() {
        val searchKey = sharedVm.currency
        val listing = sharedVm.pagedItemsFor(null)
        /**
         * switchMap follows whichever Listing is current; when the listing is null, the old source
         * is dropped and this LiveData keeps its last value.
         */
        val pagedList = switchMap(listing) { it?.pagedList }
        val refreshState = switchMap(listing) { it?.refreshState }
        /**
         * True only when a non-null state and list both exist and show nothing to display. Loading
         * gives false, Success checks the response's own data list, and any other state falls back
         * to the loaded item count, so an error with 0 items shows the empty layout.
         */
        @Suppress("UNCHECKED_CAST") val hasEmptyState = (refreshState as androidx.lifecycle.LiveData<Resource<LeadGenerationItemListResponse>?>).combineTwo(pagedList as androidx.lifecycle.LiveData<androidx.paging.PagedList<LeadGenerationItem>?>) { state, items ->
            if (state == null || items == null) {
                false
            } else {
                when (state) {
                    is Resource.Loading -> false
                    is Resource.Success -> {
                        // Null when the response carries no data list; updateEmptyState treats
                        // that as not empty.
                        state.data.data?.isEmpty()
                    }

                    else -> items.size <= 0
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = SearchResultsBinding.inflate(inflater, container, false)

        // The callback picks the destination per action: the item detail screen, the share bottom
        // sheet, or a WhatsApp share that the activity fetches from the item's masked program id,
        // id and image URL.
        val adapter = SellItemAdapter(
            viewModel.searchKey,
        ) { item, action ->
            when (action) {
                SellItemAdapter.ItemClickAction.ITEM -> {
                    val args = MGLItemFragment.createArgs(item)
                    navigate(R.id.action_mglDetailFragment_to_mglItem, args)
                }

                SellItemAdapter.ItemClickAction.SHARE -> {
                    val args = MGLShareBottomSheet.forItem(item)
                    navigate(R.id.action_mglDetailFragment_to_mglShareBottomSheet, args)
                }

                SellItemAdapter.ItemClickAction.SHARE_WHATSAPP -> {
                    (activity as MGLActivity).fetchWhatsAppShareData(
                        item.maskedProgramId,
                        item.id,
                        item.imageUrl,
                    )
                }
            }
        }
        binding.itemList.let {
            it.layoutManager = GridLayoutManager(it.context, 2)
            it.adapter = adapter
        }

        // Each new listing re-points pull-to-refresh at itself, so a swipe refreshes the latest
        // one.
        viewModel.listing.observe(viewLifecycleOwner) {
            bindListing(binding, this, it)
        }

        viewModel.pagedList.observe(viewLifecycleOwner) {
            // Null lists are skipped, leaving the adapter's current list in place.
            it?.let(adapter::submitList)
        }

        viewModel.refreshState.observe(viewLifecycleOwner) {
            bindRefreshState(binding, this, it)
        }

        viewModel.hasEmptyState.observe(viewLifecycleOwner) {
            updateEmptyState(this, binding, it)
        }

        return binding.root
    }

    private fun bindListing(
        binding: SearchResultsBinding,
        fragment: SearchFragment,
        listing: Listing<LeadGenerationItem, LeadGenerationItemListResponse>?,
    ) {
        if (listing == null) {
            return
        }
        binding.swipeRefresh.setOnRefreshListener { refreshListing(listing) }
        listing.networkState.observe(fragment.viewLifecycleOwner) {
            renderNetworkState(fragment, it)
        }
    }

    private fun updateEmptyState(
        fragment: SearchFragment,
        binding: SearchResultsBinding,
        hasEmptyState: Boolean?,
    ) {
        // Null, whether from no emission yet or from a Success with no data list, counts as not
        // empty.
        val hasEmpty = hasEmptyState == true

        fragment.setEmptyVisible(binding, hasEmpty)
    }

    private fun setEmptyVisible(
        binding: SearchResultsBinding,
        isEmpty: Boolean,
    ) {
        if (isEmpty) {
            binding.emptyLayout.show()
        } else {
            binding.emptyLayout.hide()
        }
    }

    private fun bindRefreshState(
        binding: SearchResultsBinding,
        fragment: SearchFragment,
        refreshState: Resource<LeadGenerationItemListResponse>,
    ) {
        // The spinner runs only during Loading, while every state, Loading included, still goes to
        // the shared error handler.
        binding.swipeRefresh.isRefreshing =
            refreshState is Resource.Loading
        fragment.handleNetworkState(refreshState)
    }

    private fun renderNetworkState(
        fragment: SearchFragment,
        networkState: Resource<LeadGenerationItemListResponse>,
    ) {
        fragment.handleNetworkState(networkState)
    }

    private fun refreshListing(
        listing: Listing<LeadGenerationItem, LeadGenerationItemListResponse>,
    ) {
        listing.refresh()
    }
}
