/*
 * Shows one category's catalog items in a two-column grid and sends each tap to the redemption
 * screen for that item's type. The category comes in as a Parcelable argument set by
 * Factory.create, and it also seeds a CardBalanceViewModel owned by this fragment. onViewCreated
 * builds the adapter and layout manager, then observes card detail. Each non-null detail starts a
 * fresh observation of items, and each Success result is pushed into the adapter. Scroll state is
 * saved in onStop into the shared CatalogViewModel's itemStates map, keyed by category, and
 * restored once after the next successful load.
 */
package app.redeem

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.DialogUtils
import app.analytics.hide
import app.analytics.hideKeyboard
import app.analytics.show
import app.checkout2.GridSpacingItemDecoration
import app.wallet.api.Resource
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.databinding.FragmentItemListBinding
import com.eldarel.catalog.ui.item.buy.QuickRedeemBottomSheet
import com.eldarel.catalog.ui.item.redeem.subscription.SubscriptionPackageRedemptionFragment
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.CategoryEntity
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.utils.view.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class ItemListFragment :
    BaseFragment2(com.eldarel.tsumoro.catalog.R.layout.fragment_item_list) {

    companion object Factory {
        /**
         * Stores the category under the "type" key, which the category property reads back; a
         * fragment built without this argument throws when category is first read.
         */
        fun create(category: CategoryEntity): ItemListFragment {
            return ItemListFragment().apply {
                arguments = bundleOf("type" to category)
            }
        }
    }

    private val binding by viewBinding(FragmentItemListBinding::bind)

    private val catalogViewModel by sharedViewModel<CatalogViewModel>()

    /**
     * Lazy so the arguments are read on first use, which the view model factory also relies on;
     * the !! fails at once when "type" is absent.
     */
    val category by lazy {
        requireArguments().getParcelable<CategoryEntity>("type")!!
    }

    /**
     * The factory ignores the requested class and always builds a CardBalanceViewModel for this
     * fragment's category, kept in the fragment's own ViewModelStore, so each category page has
     * its own instance.
     */
    val viewModel by createViewModelLazy(CardBalanceViewModel::class, { viewModelStore },
        {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return CardBalanceViewModel(category) as T
                }
            }
        }
    )

    /**
     * Saves the grid's scroll state so applyItems can restore it later; the stored value is null
     * when no layout manager is attached.
     */
    override fun onStop() {
        catalogViewModel.itemStates.put(
            category,
            binding.list.layoutManager?.onSaveInstanceState()
        )
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            list.addItemDecoration(GridSpacingItemDecoration(2, 16, 16, false))

            val merchant = catalogViewModel.store
            val storeId = merchant?.id?.toString()
            val supportVoucher = category.supports(CardDetailType.VOUCHER)
            // True only when a store is set and its onlineStoreEnabled is false; a null store
            // counts as active. While inactive, every click is ignored.
            val isInactive = catalogViewModel.store?.onlineStoreEnabled == false
            val isBuy = catalogViewModel.isBuy
            // Read once when the view is created, so the merchantName and limit handed to the
            // adapter come from whatever card detail is cached at that moment and do not follow
            // later updates; merchantName is null unless isBuy.
            val cardDetail = viewModel.cardDetail.value
            val merchantName = cardDetail?.merchant?.takeIf { isBuy }?.name
            val limit = cardDetail?.merchant?.limit
            val onClick: (ItemAdapter.ItemClick) -> Unit = { click ->
                if (!isInactive) {
                    hideKeyboard()
                    val item = click.item
                    // Routing depends on item type and, for some types, also on the click kind:
                    // E_VOUCHER sends QuickBuy to the quick-redeem sheet and any other click to
                    // voucher detail, while the fallback branch acts only on Detail and QuickBuy
                    // and drops any other click.
                    when (item.itemType) {
                        Item.ItemType.ELECTRIC -> {
                            navigate(
                                com.eldarel.tsumoro.catalog.R.id.action_onlineRedemptionFragment_to_plnRedemptionFragment,
                                bundleOf(
                                    "arg_item" to item,
                                )
                            )
                        }
                        Item.ItemType.POINT_EXCHANGE -> {
                            val info = viewModel.redeemInfo
                            (activity as? CatalogActivity)?.navigatePointExchange(item, info)
                        }
                        Item.ItemType.SUBSCRIPTION -> {
                            navigate(
                                com.eldarel.tsumoro.catalog.R.id.action_onlineRedemptionFragment_to_subscriptionPackageFragment,
                                SubscriptionPackageRedemptionFragment.createArguments(item)
                            )
                        }
                        Item.ItemType.PHONE_CREDIT -> {
                            // A PHONE_CREDIT item whose category name contains "data package" or
                            // "paket data", ignoring case, goes to the data package flow; a null
                            // name or any other name goes to the pulsa flow.
                            if (item.category.name?.contains("data package", ignoreCase = true) == true) {
                                navigate(
                                    com.eldarel.tsumoro.catalog.R.id.action_onlineRedemptionFragment_to_phoneDataPackageNavigation,
                                    bundleOf(
                                        "arg_item" to item,
                                    )
                                )
                            } else if (item.category.name?.contains("paket data", ignoreCase = true) == true) {
                                navigate(
                                    com.eldarel.tsumoro.catalog.R.id.action_onlineRedemptionFragment_to_phoneDataPackageNavigation,
                                    bundleOf(
                                        "arg_item" to item,
                                    )
                                )
                            } else {
                                navigate(
                                    com.eldarel.tsumoro.catalog.R.id.action_onlineRedemptionFragment_to_pulsaRedemptionFragment,
                                    bundleOf(
                                        "arg_item" to item,
                                    )
                                )
                            }
                        }
                        Item.ItemType.E_VOUCHER -> {
                            if (click is ItemAdapter.ItemClick.QuickBuy) {
                                navigate(
                                    com.eldarel.tsumoro.catalog.R.id.action_onlineRedemptionFragment_to_quickRedeemBottomSheet,
                                    QuickRedeemBottomSheet.newArguments(item)
                                )
                            } else {
                                navigate(
                                    com.eldarel.tsumoro.catalog.R.id.action_onlineRedemptionFragment_to_voucherRedeemDetailFragment,
                                    bundleOf("arg_item" to item)
                                )
                            }
                        }
                        Item.ItemType.E_WALLET -> {
                            navigate(
                                com.eldarel.tsumoro.catalog.R.id.action_onlineRedemptionFragment_to_ewalletRedemptionFragment,
                                bundleOf("arg_item" to item)
                            )
                        }
                        else -> {
                            if (click is ItemAdapter.ItemClick.Detail) {
                                navigate(
                                    com.eldarel.tsumoro.catalog.R.id.action_onlineRedemptionFragment_to_itemDetailFragment,
                                    bundleOf("arg_item" to item),
                                )
                            } else if (click is ItemAdapter.ItemClick.QuickBuy) {
                                navigate(
                                    com.eldarel.tsumoro.catalog.R.id.action_onlineRedemptionFragment_to_quickRedeemBottomSheet,
                                    QuickRedeemBottomSheet.newArguments(item)
                                )
                            }
                        }
                    }
                }
            }
            // Categories that support VOUCHER get the brand-grouped adapter with title rows,
            // others the flat ItemAdapter; both are typed as ItemAdapter so the span lookup,
            // observeDetail and applyItems work with either.
            val adaptor = if (supportVoucher) {
                MerchantGroupedAdapter(onClick, isBuy, isInactive, merchantName, limit, storeId)
            } else {
                ItemAdapter(onClick, isBuy, isInactive, merchantName, limit, storeId)
            }
            list.adapter = adaptor

            // The string resource is used as a format pattern with the category name filled in.
            emptyState.text =
                resources.getString(com.eldarel.tsumoro.R.string.no_category_name_is_currently_available)
                    .format(category.name)

            val manager = GridLayoutManager(context, 2)
            // View type 1 (group title) spans the whole row
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adaptor.getItemViewType(position) == 1) 2 else 1
                }
            }
            list.layoutManager = manager

            // Pull-to-refresh selects the same category again; the spinner is switched off only by
            // applyItems once items leave the Loading state.
            swipeRefresh.setOnRefreshListener { reloadCategory() }

            viewModel.cardDetail.observe(viewLifecycleOwner) {
                // Inside the with block, this is the binding.
                observeDetail(this, adaptor, manager, it)
            }
        }
    }

    private fun reloadCategory() {
        viewModel.selectCategory(category)
    }

    private fun observeDetail(
        binding: FragmentItemListBinding,
        adapter: ItemAdapter,
        layoutManager: GridLayoutManager,
        detail: CardDetail?
    ) {
        // A null detail returns before removing observers, so an items observer set up for an
        // earlier detail keeps running with that older detail.
        if (detail == null) return
        // Items are only observed once card detail exists, because applyItems needs its
        // conditions. Each new non-null detail replaces the previous observer on items.
        viewModel.items.removeObservers(viewLifecycleOwner)
        viewModel.items.observe(viewLifecycleOwner) {
            applyItems(binding, detail, adapter, layoutManager, it)
        }
    }

    private fun applyItems(
        binding: FragmentItemListBinding,
        detail: CardDetail,
        adapter: ItemAdapter,
        layoutManager: GridLayoutManager,
        data: Resource<List<Item>>?
    ) {
        if (data == null) return
        // The spinner shows only while the resource is Loading, so both Success and Error stop it.
        binding.swipeRefresh.isRefreshing = data is Resource.Loading
        if (data is Resource.Success) {
            val condition = detail.conditions
            val items = data.data
            // An empty list shows the empty-state text but is still submitted to the adapter.
            if (items.isEmpty()) {
                binding.emptyState.show()
            } else {
                binding.emptyState.hide()
            }
            adapter.submitItems(items, condition)

            // Runs after submitItems so the saved state is applied to the new rows; the entry is
            // then set to null so later refreshes or new details do not jump back to the old
            // position.
            catalogViewModel.itemStates[category]?.let {
                catalogViewModel.itemStates.put(category, null)
                layoutManager.onRestoreInstanceState(it)
            }
        } else if (data is Resource.Error) {
            // Errors show a dialog and leave the current rows on screen.
            DialogUtils.showError(this, data)
        }
    }
}
