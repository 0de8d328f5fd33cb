/*
 * Shows the search results in a two-column grid. The shared CatalogViewModel's search query drives
 * a request through ApiCall.switchMap. Each successful response is turned into cached items by
 * Item.fromResponse and handed to ItemAdapter, while errors go to showError. Taps navigate through
 * the parent fragment, so clicks do nothing unless this fragment sits inside a BaseFragment2.
 */
package app.catalog.search

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.hide
import app.analytics.show
import app.analytics.showError
import app.catalog.fromResponse
import app.checkout2.GridSpacingItemDecoration
import app.livedata.ApiCall
import app.redeem.ItemAdapter
import app.wallet.api.Resource
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.databinding.FragmentItemListBinding
import com.eldarel.catalog.ui.item.buy.QuickRedeemBottomSheet
import com.eldarel.common.model.network.response.ItemsResponse
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.utils.view.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The catalog's search results, shown by CatalogRedemptionFragment in place of the category pages
 * while its search box holds text: the items of every category whose name contains the query, with
 * the sort and filter applied. A tap opens the item as the category pages do.
 */
class SearchItemListFragment : BaseFragment2(R.layout.fragment_item_list) {

    private val binding by viewBinding(FragmentItemListBinding::bind)

    private val catalogViewModel by sharedViewModel<CatalogViewModel>()

    /** The request of the current query; a blank query makes none. */
    private val results: LiveData<Resource<ItemsResponse>> by lazy {
        ApiCall.switchMap(catalogViewModel.searchQuery) { query ->
            if (query.isNullOrBlank()) ApiCall.empty()
            else catalogViewModel.catalogRepo.fetchItems(query)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isBuy = catalogViewModel.isBuy
        // The store counts as inactive only when it reports its online store as disabled; a
        // missing store or a null flag counts as active.
        val isInactive = catalogViewModel.store?.onlineStoreEnabled == false
        // The store id argument is null when the view model holds no store.
        val adapter = ItemAdapter(::onItemClick, isBuy, isInactive, null, null, catalogViewModel.store?.id?.toString())
        binding.list.layoutManager = GridLayoutManager(context, 2)
        binding.list.addItemDecoration(GridSpacingItemDecoration(2, 16, 16, false))
        binding.list.adapter = adapter
        // Pull-to-refresh is off; the refresh indicator serves only as the loading spinner driven
        // by the results.
        binding.swipeRefresh.isEnabled = false
        binding.emptyState.text = getString(com.eldarel.tsumoro.R.string.label_search_not_found)

        results.observe(viewLifecycleOwner) { result ->
            binding.swipeRefresh.isRefreshing = result is Resource.Loading
            // The card detail is read when each result arrives, not observed; while it is null,
            // currency, program and conditions pass as null and fromResponse gets an empty program
            // id.
            val detail = catalogViewModel.cardDetail.value
            when (result) {
                is Resource.Success -> {
                    // The results are passed -1 as their category id, since they come from every
                    // category rather than one page.
                    val items = Item.fromResponse(
                        response = result.data,
                        categoryId = -1,
                        currency = detail?.merchant?.currency,
                        program = detail?.program?.code,
                        catalogType = catalogViewModel.catalogType,
                        outletName = detail?.merchant?.name,
                        outletId = detail?.merchant?.merchantId
                    )
                    // The empty state changes only on a success, shown for zero items; loading and
                    // error leave it as it was.
                    if (items.isEmpty()) binding.emptyState.show() else binding.emptyState.hide()
                    adapter.submitItems(items, detail?.conditions)
                }
                is Resource.Error -> showError(result)
                else -> Unit
            }
        }
    }

    private fun onItemClick(click: ItemAdapter.ItemClick) {
        val item = click.item
        // Without a BaseFragment2 parent the click is dropped.
        val parent = parentFragment as? BaseFragment2 ?: return
        // Quick buy is checked first whatever the item type. Otherwise an e-voucher opens the
        // voucher detail and any other type opens the item detail, each getting the item under
        // "arg_item".
        if (click is ItemAdapter.ItemClick.QuickBuy) {
            parent.navigate(R.id.action_onlineRedemptionFragment_to_quickRedeemBottomSheet, QuickRedeemBottomSheet.newArguments(item))
        } else if (item.itemType == Item.ItemType.E_VOUCHER) {
            parent.navigate(R.id.action_onlineRedemptionFragment_to_voucherRedeemDetailFragment, bundleOf("arg_item" to item))
        } else {
            parent.navigate(R.id.action_onlineRedemptionFragment_to_itemDetailFragment, bundleOf("arg_item" to item))
        }
    }
}
