/*
 * Shows transaction history as swipeable tabs, one page per history type, with each tab title read
 * from the same list that feeds the pager. The tab list is built once, when the view is created,
 * from whatever card detail the view model's LiveData holds at that moment. Two tabs are always
 * present and two more depend on that card detail. Each page selection is reported to the
 * analytics tracker under a screen name chosen by page index.
 */
package com.eldarel.wallet.ui.home.detail.transactions

import app.analytics.AnalyticsTracker
import app.analytics.triggerBackPress
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.attachment.provideCardDetailRepo
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import app.binding.TabPagerBinding
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.history.CardTransactionFragment
import app.history.DeliveryHistoryFragment
import app.history.MissionHistoryFragment
import app.history.TransactionHistoryFragment
import com.eldarel.wallet.utils.view.viewBinding

class TransactionFragment : BaseFragment2(R.layout.fragment_transaction) {

    private val binding by viewBinding(TabPagerBinding::bind)

    val viewModel: TransactionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Create the view binding before the base setup runs
        binding
        super.onViewCreated(view, savedInstanceState)
        view.initToolbar(getString(R.string.page_title_transaction_history)) {
            triggerBackPress()
        }
        setupTabs()
    }

    private fun setupTabs() {
        val tabs = mutableListOf<TabItem>().apply {
            add(TabItem(resources.getString(R.string.card), TransactionHistoryFragment()))
            add(TabItem(resources.getString(R.string.label_e_voucher), CardTransactionFragment()))
            // Reads the current LiveData value without observing it, so if no card detail is held
            // yet only the card and e-voucher tabs appear, and none are added later.
            viewModel.cardDetail.value?.let { cardDetail ->
                if (cardDetail.orderHistoryUrl != null) {
                    add(TabItem(resources.getString(R.string.label_delivery_order), DeliveryHistoryFragment()))
                }

                // A null or an empty mission cycle both leave the mission tab out.
                cardDetail.missionCycle?.let { mission ->
                    if (mission.isNotEmpty()) {
                        add(TabItem(resources.getString(R.string.label_mission), MissionHistoryFragment()))
                    }
                }
            }
        }

        binding.viewPager.registerOnPageChangeCallback(PageChangeTracker())
        val pagerAdapter = TabPagerAdapter(tabs)
        binding.viewPager.adapter = pagerAdapter

        // The mediator asks the adapter for each title by position, so tab labels follow the same
        // order as the pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { t, i ->
            t.text = pagerAdapter.getTitle(i)
        }.attach()
    }

    private inner class TabPagerAdapter(private val tabs: List<TabItem>) :
        FragmentStateAdapter(this@TransactionFragment) {

        override fun getItemCount(): Int {
            return tabs.size
        }

        /**
         * Returns the fragment instance created in setupTabs rather than building a new one.
         */
        override fun createFragment(position: Int): Fragment {
            return tabs[position].fragment
        }

        fun getTitle(position: Int): CharSequence {
            return tabs[position].title
        }
    }

    private class PageChangeTracker : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Positions 0 to 2 get their own names; any higher position, such as a fourth tab,
            // falls back to the first page's name.
            val screenName = when (position) {
                0 -> "Transaction List"
                1 -> "Transaction E-Voucher List"
                2 -> "Transaction Delivery List"
                else -> "Transaction List"
            }
            AnalyticsTracker.instance.trackScreen(
                viewName = screenName
            )
        }
    }

    /**
     * Pairs a tab label with the page fragment shown under it.
     */
    data class TabItem(val title: String, val fragment: Fragment)

    class TransactionViewModel : BaseViewModel() {
        private val repo = provideCardDetailRepo()
        /**
         * Exposes the repository's LiveData directly, so the fragment sees whatever card detail
         * the repository last published.
         */
        val cardDetail: LiveData<CardDetail> = repo.cardDetailData
    }
}
