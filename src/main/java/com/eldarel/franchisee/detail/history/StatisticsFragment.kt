/*
 * Shows a franchisee statistics screen: summary counts observed from a view model shared with the
 * host activity, and a three-page pager of history lists with tabs. Each summary emission goes
 * through bindSummary into the count views. The inner adapter creates one CyriDexFragment per page
 * model. The tab mediator labels tabs from that adapter, and a page-change callback maps the
 * selected position to a description string.
 */
package com.eldarel.franchisee.detail.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.common.model.network.response.Summary
import com.eldarel.franchisee.FranchiseeViewModel
import com.eldarel.franchisee.databinding.FragmentStatisticsBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import cyridex.CyriDexFragment
import java.util.Locale
import app.analytics.triggerBackPress
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.eldarel.wallet.utils.view.viewBinding

class StatisticsFragment : BaseFragment2(com.eldarel.tsumoro.vf.R.layout.fragment_statistics) {

    /**
     * Scoped to the activity through Koin, so other fragments using the same FranchiseeViewModel
     * see the same summary data.
     */
    private val viewModel: FranchiseeViewModel by sharedViewModel()
    private val bindingDelegate = viewBinding(FragmentStatisticsBinding::bind)
    private val binding by bindingDelegate

    private fun onBackClick(v: View) {
        triggerBackPress()
    }

    private fun bindSummary(binding: FragmentStatisticsBinding, summary: Summary?) {
        // A null summary returns early, so the views keep whatever counts they last showed instead
        // of being reset.
        if (summary == null) return
        // Missing integer fields show as 0.
        binding.clicksCount.setCount(summary.clicks ?: 0)
        binding.pendingCount.setCount(summary.pending ?: 0)
        binding.onProcessCount.setCount(summary.onProcess ?: 0)
        binding.itemSoldCount.setCount(summary.itemSold ?: 0)

        // Sales and commissions are Double values, so their fallback is 0.0 rather than 0.
        binding.totalSalesCount.setCount(summary.totalSales ?: 0.0)
        binding.commissionsCount.setCount(summary.commissions ?: 0.0)
    }

    /**
     * Titles come from the adapter's page models rather than the raw array, so each label follows
     * the reordered tab list, uppercased.
     */
    private fun configureTab(adapter: TabPagerAdapter, tab: TabLayout.Tab, i: Int) {
        tab.text = adapter.getTabTitle(i)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Runs inside apply only for scoping, and before any listener or adapter is attached.
            super.onViewCreated(view, savedInstanceState)
            backButton.setOnClickListener { onBackClick(it) }
            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed while the
            // fragment may live on.
            viewModel.summary.observe(viewLifecycleOwner) { summary ->
                bindSummary(this, summary)
            }

            val adapter = TabPagerAdapter(this@StatisticsFragment)
            pager.adapter = adapter

            // attach() must follow setting pager.adapter, because the mediator reads the page
            // count and titles from it.
            TabLayoutMediator(tabLayout, pager) { tab, i ->
                configureTab(adapter, tab, i)
            }.attach()

            pager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Indexes the raw titles array by pager position, not the reordered models.
                    // Position 1 gives titles[1], which maps to description [2]. Position 2 gives
                    // titles[2], which maps to description [1]. So each description index matches
                    // the title index that the tab at that position shows.
                    val title = adapter.getTitles()[position]
                    // Branches are tried in order with a case-insensitive match. A title matching
                    // none of the three entries throws. activity!! throws if the fragment is
                    // detached when a page is selected.
                    historyDescText.text = when {
                        title.equals(
                            activity!!.application!!.resources.getStringArray(R.array.tab_history_sales)[0],
                            ignoreCase = true
                        ) -> {
                            resources.getStringArray(R.array.tab_desc_history_sales)[0]
                        }
                        title.equals(
                            activity!!.application!!.resources.getStringArray(R.array.tab_history_sales)[1],
                            ignoreCase = true
                        ) -> {
                            resources.getStringArray(R.array.tab_desc_history_sales)[2]
                        }
                        title.equals(
                            activity!!.application!!.resources.getStringArray(R.array.tab_history_sales)[2],
                            ignoreCase = true
                        ) -> {
                            resources.getStringArray(R.array.tab_desc_history_sales)[1]
                        }
                        // Shouldn't reach here
                        else -> throw IllegalStateException("undefined")
                    }
                }
            })
        }
    }

    private inner class TabPagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {
        /**
         * Read once when the adapter is built, from the same array the page-change callback
         * compares against.
         */
        private val titles = fm.requireActivity().resources.getStringArray(R.array.tab_history_sales)

        // Tab order is first, third, then second title of the array
        private val items = listOf(
            CyriDexFragment.Model(
                titles[0],
                CyriDexFragment.Model.Empty(
                    com.eldarel.tsumoro.vf.R.drawable.empty_sales_history,
                    R.string.oh_no_warning,
                    R.string.label_you_have_not_sold_any_items_yet
                )
            ),
            CyriDexFragment.Model(
                titles[2],
                CyriDexFragment.Model.Empty(
                    com.eldarel.tsumoro.vf.R.drawable.ic_empty_process,
                    R.string.sorry_warning,
                    R.string.label_you_have_not_process_any_items_yet
                )
            ),
            CyriDexFragment.Model(
                titles[1],
                CyriDexFragment.Model.Empty(
                    com.eldarel.tsumoro.vf.R.drawable.ic_empty_sold,
                    R.string.sorry_warning,
                    R.string.label_you_havent_sold_items_yet
                )
            )
        )

        /**
         * Each call builds a new fragment from the model at that position. FragmentStateAdapter
         * decides when pages are recreated.
         */
        override fun createFragment(position: Int): Fragment = CyriDexFragment.newInstance(items[position])

        override fun getItemCount() = items.size

        /**
         * Uppercases with the device's default locale, so results can differ between locales.
         */
        fun getTabTitle(position: Int): CharSequence = items[position].tabTitle.uppercase(Locale.getDefault())
        /**
         * Returns the array in resource order, not in tab order.
         */
        fun getTitles(): Array<String> = titles
    }
}
