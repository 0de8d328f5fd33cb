/*
 * Shows the distributors passed in this fragment's arguments as a divided vertical list, and
 * tapping one opens the store list for it. The arguments bundle built by createArguments is read
 * only by the view model factory, which keeps the list in a view model. onViewCreated wires the
 * adapter and then fills it from that view model.
 */
package com.eldarel.wallet.ui.common.distributor

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import app.binding.PaymentListBinding2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.utils.view.viewBinding
import distribution.state.DistributorAdapter

class DistributionChannelFragment : BaseFragment2(R.layout.fragment_distribution_channel) {

    private val binding by viewBinding(PaymentListBinding2::bind)
    /**
     * The factory block runs lazily on the first read of viewModel, in onViewCreated, so the
     * arguments must be set before the view is created.
     */
    private val viewModel by viewModels<DistributionChannelViewModel> {
        val distributors =
            requireArguments().getParcelableArrayList<CardDetail.Program.Distributor>(ARG_DISTRIBUTOR)!!
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return DistributionChannelViewModel(distributors) as T
            }
        }
    }

    override fun onViewCreated(view: View, saveInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, saveInstanceState)
        view.initToolbar(
            titleRes = R.string.page_title_distribution_channel
        )
        val adapter = DistributorAdapter { distributor ->
            val args = bundleOf(
                "distributor" to distributor
            )
            // The tapped distributor goes to the store list destination under the key
            // "distributor".
            navigate(R.id.action_distributionChannel_to_storeList, args)
        }
        binding.paymentList.adapter = adapter
        binding.paymentList.layoutManager = LinearLayoutManager(activity)
        binding.paymentList.addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )
        adapter.distributors = viewModel.distributors
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow acts as a back press, and the result of super is still
        // returned.
        if (item.itemId == android.R.id.home) activity?.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    class DistributionChannelViewModel(
        val distributors: List<CardDetail.Program.Distributor>,
    ) : BaseViewModel() {
    }

    companion object {
        /**
         * This key is shared by createArguments and the view model factory, so both must use the
         * same value.
         */
        private const val ARG_DISTRIBUTOR = "arg-distributors"
        fun createArguments(list: List<CardDetail.Program.Distributor>): Bundle {
            return bundleOf(
                ARG_DISTRIBUTOR to list
            )
        }
    }
}
