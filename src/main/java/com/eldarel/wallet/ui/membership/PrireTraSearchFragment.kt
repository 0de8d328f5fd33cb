/*
 * Shows membership search results from the view model shared with the hosting activity in a
 * divided list, and opens the detail screen when a row or its call-to-action is tapped.
 * onViewCreated builds the adapter, attaches it, then observes searchResults with the view
 * lifecycle, so each emitted ViewState runs updateUi. updateUi decides the start-search group, the
 * list and the empty-state group independently. Both click paths hide the keyboard before
 * navigating and differ only in the from_external_url flag passed to the detail arguments.
 */
package com.eldarel.wallet.ui.membership

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.analytics.hide
import app.analytics.hideKeyboard
import app.analytics.invisible
import app.analytics.show
import com.eldarel.wallet.utils.view.viewBinding
import membership.MembershipAdapter
import membership.MembershipViewModel
import membership.MembershipViewModel.ViewState
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.navigateTo
import com.eldarel.wallet.databinding.FragmentPriretraSearchBinding
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.membership.detail.PrireTraDetailFragment

class PrireTraSearchFragment : BaseFragment2(R.layout.fragment_priretra_search) {

    /**
     * The view model is scoped to the hosting PrireTraActivity, so search results are shared
     * with its other fragments; this cast fails if the fragment is hosted elsewhere.
     */
    val viewModel: MembershipViewModel by viewModels({ activity as PrireTraActivity })
    private val binding by viewBinding(FragmentPriretraSearchBinding::bind)
    /**
     * Navigation goes through the parent PrireTraHomeFragment's controller, so this fragment
     * must sit directly inside that parent.
     */
    val navController by lazy { (parentFragment as PrireTraHomeFragment).findNavController() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A row tap sends from_external_url = false and a call-to-action tap sends true; the
        // second argument of ctaClick is ignored.
        val adapter = MembershipAdapter(
            itemClick = {
                hideKeyboard()
                navController.navigateTo(
                    R.id.action_oldPrireTraFragment_to_detailPrireTraFragment,
                    PrireTraDetailFragment.prireTraArgs(priretra = it, from_external_url = false),
                )
            },
            ctaClick = { item, _ ->
                hideKeyboard()
                navController.navigateTo(
                    R.id.action_oldPrireTraFragment_to_detailPrireTraFragment,
                    PrireTraDetailFragment.prireTraArgs(priretra = item, from_external_url = true),
                )
            })
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.recyclerView.adapter = adapter

        // A null state returns early and leaves every view as it was.
        val updateUi: (ViewState?) -> Unit = updateUi@{ state ->
            if (state == null) return@updateUi

            // Each of the three when blocks sets one view, so a ListState shows the list and hides
            // both groups, while ClearState shows only the start group.
            when (state) {
                is ViewState.ClearState -> binding.groupStartSearch.show()
                else -> binding.groupStartSearch.hide()
            }

            when (state) {
                is ViewState.ListState -> {
                    binding.recyclerView.show()
                    // Items are submitted only for ListState; in other states the adapter keeps
                    // its last items, just not shown.
                    adapter.submitMemberships(state.list)
                }
                else -> {
                    binding.recyclerView.invisible()
                }
            }

            when (state) {
                is ViewState.EmptyState -> binding.groupEmptyState.show()
                else -> binding.groupEmptyState.hide()
            }
        }

        // Observing with viewLifecycleOwner ties updates to the view, so they stop once the view
        // is destroyed.
        viewModel.searchResults.observe(viewLifecycleOwner) {
            updateUi(it)
        }
    }
}
