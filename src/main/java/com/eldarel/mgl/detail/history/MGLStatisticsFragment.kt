/*
 * Builds the lead statistics screen in code rather than from a layout: a summary text, a tab row
 * and a three-page pager stacked vertically. Each page is a leads list given its tab title and
 * empty-state texts. The summary text is rewritten from the activity's view model whenever its
 * summary items change.
 */
package com.eldarel.mgl.detail.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.PlainNumberFormatter
import app.selderex.ListHistoryMglFragment
import com.eldarel.mgl.MGLActivity
import com.eldarel.tsumoro.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The lead-generation statistics (the mgl graph's statistic destination): the card's lead summary
 * (MGLViewModel.summaryItems) above one leads list per status (ListHistoryMglFragment, titled by
 * tab_history_lead as its view model matches them).
 */
class MGLStatisticsFragment : Fragment() {

    /**
     * The host must be MGLActivity, since the view model is read through a cast of the activity;
     * any other host throws ClassCastException. Each summary line reads "name: value", a null list
     * leaves the text empty, and the observer stops with viewLifecycleOwner.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val summary = TextView(context).apply { id = R.id.mglSummaryText }
        val tabs = TabLayout(context)
        val pager = ViewPager2(context).apply {
            // Zero height with weight 1 makes the pager fill the height left below the summary and
            // the tabs.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        val titles = resources.getStringArray(R.array.tab_history_lead)
        // Indexed by page: 0 pending, 1 approved, 2 rejected. The titles array needs at least
        // three entries as well, or createFragment and the tab titles throw.
        val empty = listOf(R.string.label_no_pending_leads, R.string.label_no_approved_leads, R.string.label_no_rejected_leads)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3
            override fun createFragment(position: Int) = ListHistoryMglFragment.newInstance(
                ListHistoryMglFragment.Model(titles[position], ListHistoryMglFragment.Model.Empty(R.drawable.ic_16_history_black, R.string.label_no_leads_yet, empty[position]))
            )
        }
        // attach needs the adapter already set, so it comes after the adapter assignment.
        TabLayoutMediator(tabs, pager) { tab, position -> tab.text = titles[position] }.attach()

        (requireActivity() as MGLActivity).viewModel.summaryItems.observe(viewLifecycleOwner) { items ->
            summary.text = items?.joinToString("\n") { "${it.name}: ${PlainNumberFormatter.format(it.value)}" }
        }
        // Summary and tabs get the vertical LinearLayout defaults of full width and wrapped
        // height.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(summary)
            addView(tabs)
            addView(pager)
        }
    }
}
