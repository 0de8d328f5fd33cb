/*
 * Builds a catalog screen with category tabs in a ViewPager2, a search result pane, a balance
 * strip, a cart badge, and loading or store-closed panels, all driven by LiveData on an
 * activity-scoped CatalogViewModel. onViewCreated wires the views, then registers observers that
 * switch between them. Each non-empty items emission fills CategoryAdapter, restores the page from
 * selectedIndex or the saved "page" key, and re-attaches the page-change callback and the
 * selectedIndex observer. The selected page then flows from the pager into selectedIndex, which
 * sets the balance strip's visibility and logs a screen event per category; pendingIndex moves the
 * pager in the other direction.
 */
package com.eldarel.catalog.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.buyback.BuybackFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.databinding.FragmentCatalogRedemptionBinding
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.CategoryEntity as Category
import app.analytics.AnalyticsTracker
import app.analytics.dpToPxInt
import app.analytics.hide
import app.analytics.invisible
import app.analytics.addClearButton as setupClearIcon
import app.analytics.show
import app.analytics.showError
import app.ui.decor.ListSpacingDecoration
import catalog.CatalogType
import app.redeem.CardBalanceViewModel
import app.redeem.ItemListFragment
import search.BalanceAdapter
import app.catalog.search.SearchItemListFragment
import com.eldarel.wallet.utils.view.viewBinding
import kotlin.properties.Delegates
import com.eldarel.tsumoro.R.drawable as AppDrawable
import com.eldarel.tsumoro.R.string as AppString

class CatalogRedemptionFragment : BaseFragment2(R.layout.fragment_catalog_redemption) {

    /**
     * Owned by the activity rather than this fragment, so selectedIndex and the other values
     * outlive this view and can restore the tab when the view is recreated.
     */
    private val viewModel: CatalogViewModel by viewModels({ requireActivity() })
    private val binding by viewBinding(FragmentCatalogRedemptionBinding::bind)
    /**
     * Built lazily on first use (the onStart screen event), so it holds the card detail as it was
     * at that moment; later changes to cardDetail are not picked up.
     */
    private val cardBundle by lazy {
        Bundle().apply {
            putAll(AnalyticsTracker.BundleFactory.cardDetailBundle(viewModel.catalogRepo.cardDetail.value))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If the view is already gone, nothing is saved and the items observer falls back to
        // selectedIndex or page 0.
        view?.findViewById<ViewPager2>(R.id.viewPager)?.currentItem?.let { outState.putInt("page", it) }

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        AnalyticsTracker.instance.trackScreen(
            viewName = "Redemption",
            bundle = cardBundle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val purchaseType = viewModel.catalogType
        val isBuy = purchaseType == CatalogType.BUY
        val store = viewModel.store
        // A blank or missing store name falls back to a label chosen by catalog type, e.g. an
        // empty name with BUY gives label_shop.
        binding.titleText.text = store?.name.takeIf { !it.isNullOrBlank() }
            ?: if (isBuy) getString(AppString.label_shop)
            else getString(AppString.label_available_for_redemption)

        binding.backButton.setOnClickListener(::onBackClick)

        // Computed once per view: true only when a store exists and its online store is disabled;
        // a null store counts as open.
        val storeClosed = viewModel.store.let { it != null && !it.onlineStoreEnabled }
        val adapter = CategoryAdapter(this)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(adapter.getCategoryName(position))
        }.attach()
        // Keeps one page on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.cartButton.setOnClickListener(::onCartClick)
        binding.sortFilterButton.setOnClickListener(::onFilterClick)

        childFragmentManager.beginTransaction().replace(
            R.id.fragmentSearch,
            SearchItemListFragment()
        ).commit()

        // Every text change, including a clear, is pushed into searchQuery, which drives the pane
        // switch below.
        binding.etSearch.setupClearIcon(ContextCompat.getDrawable(requireContext(), AppDrawable.ic_cancel_circle)!!) {
            viewModel.searchQuery.value = it?.toString()
        }

        // Vertical scrolling is turned off for the balance list.
        binding.rvBalance.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }

        val balanceAdapter = BalanceAdapter()
        binding.rvBalance.adapter = balanceAdapter
        binding.rvBalance.addItemDecoration(
            ListSpacingDecoration(
                includeEdges = true,
                spacing = dpToPxInt(8)
            )
        )

        // A non-blank query swaps the tabs, pager and balances for the search pane; a blank or
        // null query restores them and makes the search pane invisible.
        viewModel.searchQuery.observe(viewLifecycleOwner) { query ->
            if (!query.isNullOrBlank()) {
                binding.fragmentSearch.show()
                binding.viewPager.hide()
                binding.lytTab.hide()
                binding.rvBalance.hide()
            } else {
                binding.rvBalance.show()
                binding.lytTab.show()
                binding.viewPager.show()
                binding.fragmentSearch.invisible()
            }
        }

        // True shows the shimmer and hides the closed panel; false or null stops the shimmer and
        // shows the closed panel only when storeClosed.
        viewModel.redeemEnabled.observe(viewLifecycleOwner) { redeemEnabled ->
            if (redeemEnabled == true) {
                hideSearchViews()
                binding.shimmerLayout.show()
                binding.shimmerLayout.startShimmerAnimation()
                binding.lytStoreClosed.hide()
            } else {
                binding.shimmerLayout.hide()
                binding.shimmerLayout.stopShimmerAnimation()
                if (storeClosed) {
                    binding.lytStoreClosed.show()
                } else {
                    binding.lytStoreClosed.hide()
                }
            }
        }

        // Created once per view, so the unregister/register pair below keeps it registered exactly
        // once however often items emits.
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectedIndex.value = position
            }
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            if (items == null) return@observe

            // An empty non-null list hides search and balances and shows the empty state instead
            // of tabs.
            if (items.isNotEmpty()) {
                binding.tvEmptyState.hide()

                adapter.dataList = items

                // selectedIndex wins over the saved page. With a saved bundle but no "page" key
                // this gives 0; with no bundle and no selection, the pager is left where it is.
                val page = viewModel.selectedIndex.value
                    ?: savedInstanceState?.getInt("page", 0)
                if (page != null) {
                    binding.viewPager.setCurrentItem(page, false)
                    // Removed after use so a later items emission cannot reapply the old saved
                    // page.
                    savedInstanceState?.remove("page")
                }

                binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
                binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

                // A single buy-back category hides search, the balance strip and fBalance.
                if (items.size == 1 && items.first().type == CardDetailType.BUY_BACK) {
                    hideSearchViews()
                    binding.fBalance.hide()
                } else {
                    binding.tilSearch.show()
                    binding.rvBalance.show()
                    // More than SHOW_PILL_TABS_MAX categories shows the "more" button, e.g. 6
                    // categories show it and 5 hide it.
                    if (items.size > SHOW_PILL_TABS_MAX) {
                        binding.lTabMore.show()
                        binding.bTabMore.show()
                        binding.bTabMore.setOnClickListener(::onMoreTabsClick)
                    } else {
                        binding.lTabMore.hide()
                        binding.bTabMore.hide()
                    }
                }

                // Clears the observer added by an earlier emission so each selection is handled
                // once and uses the current adapter data.
                viewModel.selectedIndex.removeObservers(viewLifecycleOwner)
                viewModel.selectedIndex.observe(viewLifecycleOwner) {
                    if (it == null) return@observe

                    // An out-of-range index gives a null name and an UNDEFINED type, so the
                    // balance strip is shown.
                    val pageTitle = adapter.getCategoryName(it)?.toString()

                    TransitionManager.beginDelayedTransition(binding.rvBalance, androidx.transition.AutoTransition().apply { setDuration(100L) })

                    if (adapter.getCategoryType(it) == CardDetailType.BUY_BACK) {
                        binding.rvBalance.hide()
                    } else {
                        binding.rvBalance.show()
                    }

                    val extras = Bundle().apply {
                        putAll(cardBundle)
                        putString("category_name", pageTitle)
                    }
                    // Logs one screen event per selection with the category name added to the card
                    // bundle.
                    AnalyticsTracker.instance.trackScreen(
                        viewName = "Category List",
                        bundle = extras
                    )
                }
            } else {
                hideSearchViews()
                binding.tvEmptyState.show()
            }
        }

        viewModel.balances.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            // The badge shows the total quantity across items, e.g. quantities 2 and 3 show "5"; a
            // total of 0 hides it.
            val count = it.sumOf { cartItem -> cartItem.quantity }
            if (count > 0) {
                binding.tvCartCount.text = count.toString()
                binding.tvCartCount.show()
            } else {
                binding.tvCartCount.hide()
            }
        }

        viewModel.sortOptions.observe(viewLifecycleOwner) {
            if (it.isDefault) binding.ivFilterCheck.hide()
            else binding.ivFilterCheck.show()
        }

        viewModel.pendingIndex.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Uses the default smooth scroll; the resulting onPageSelected writes the new position
            // back into selectedIndex.
            binding.viewPager.setCurrentItem(it)
        }

        // Balances are observed only for an open store; with a closed store the strip keeps
        // whatever the other observers set.
        if (!storeClosed) viewModel.balanceDisplay.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            when (state) {
                is CardBalanceViewModel.BalanceState.Failed -> {
                    showError(state.failedState)
                }
                CardBalanceViewModel.BalanceState.Loading -> Unit
                is CardBalanceViewModel.BalanceState.Loaded -> {
                    val newItems = state.balances
                    TransitionManager.beginDelayedTransition(binding.rvBalance, androidx.transition.AutoTransition().apply { setDuration(100L) })
                    balanceAdapter.setItems(newItems)
                    // An empty balance list is collapsed with GONE.
                    binding.rvBalance.visibility = if (newItems.isEmpty()) View.GONE else View.VISIBLE
                    balanceAdapter.notifyDataSetChanged()
                }
                else -> Unit
            }
        }
    }

    /**
     * Hides the search field and balance strip together for the buy-back, loading and empty cases.
     */
    private fun hideSearchViews() {
        binding.tilSearch.hide()
        binding.rvBalance.hide()
    }

    // region Click listeners
    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onCartClick(view: View) {
        navigate(R.id.action_onlineRedemptionFragment_to_cartFragment)
    }

    private fun onFilterClick(view: View) {
        navigate(R.id.action_onlineRedemptionFragment_to_sortFilterFragment)
    }

    private fun onMoreTabsClick(view: View) {
        navigate(R.id.action_onlineRedemptionFragment_to_selectCategoryBottomSheet)
    }
    // endregion

    private inner class CategoryAdapter(fm: Fragment) : FragmentStateAdapter(fm) {
        /**
         * After every assignment the delegate diffs the previous list against the new one and
         * notifies the pager.
         */
        var dataList: List<Category> by Delegates.observable(emptyList()) { _, oldList, newList ->
            dispatchDiff(oldList, newList)
        }

        override fun getItemCount(): Int = dataList.size

        // Pages are keyed by category id, so a reordered or changed list gets each category's own page.
        override fun getItemId(position: Int): Long = dataList[position].id.toLong()

        /**
         * Must match getItemId so the adapter can drop the saved fragment state of categories no
         * longer in the list.
         */
        override fun containsItem(itemId: Long): Boolean = dataList.any { it.id.toLong() == itemId }

        override fun createFragment(position: Int): Fragment {
            val category = dataList[position]

            // Buy-back categories get BuybackFragment; every other type gets an ItemListFragment
            // built from the category.
            return if (category.type == CardDetailType.BUY_BACK) {
                BuybackFragment.newInstance()
            } else {
                ItemListFragment.create(category)
            }
        }

        fun getCategoryName(position: Int): CharSequence? {
            return dataList.getOrNull(position)?.name
        }

        fun getCategoryType(position: Int): CardDetailType {
            // Positions outside the list give UNDEFINED instead of throwing.
            return dataList.getOrNull(position)?.type ?: CardDetailType.UNDEFINED
        }

        fun dispatchDiff(oldList: List<Category>, newList: List<Category>) {
            // Runs synchronously on the calling thread. The same id means the same page, and full
            // equality means the page is unchanged.
            val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return oldList[oldItemPosition] == newList[newItemPosition]
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return oldList[oldItemPosition].id == newList[newItemPosition].id
                }

                override fun getNewListSize(): Int = newList.size

                override fun getOldListSize(): Int = oldList.size
            })
            // Sends fine-grained insert, remove, move and change events, so unchanged pages are
            // not recreated.
            diff.dispatchUpdatesTo(this)
        }
    }

    companion object {
        /**
         * Above this many categories, the extra "more" button is shown.
         */
        private const val SHOW_PILL_TABS_MAX = 5
    }
}
