/*
 * Shows voucher sections from a fragment-scoped VoucherViewModel in a vertical list and opens
 * VoucherActivity when the user picks cards. Each LiveData emission replaces the adapter's
 * sections. A null emission is treated as a failure: it shows a toast and leaves the screen.
 */
package com.eldarel.wallet.ui.home.detail.voucher

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.wallet.databinding.FragmentStackedEvoucherListBinding
import app.voucher.ui.CardEvoucherViewHolder
import app.voucher.ui.VoucherSectionAdapter
import app.analytics.showToast
import app.analytics.triggerBackPress
import voucher.VoucherItem
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment3
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.utils.view.viewBinding as fragmentBinding
import ui.voucher.VoucherViewModel

class VoucherListFragment : BaseFragment3(R.layout.fragment_stacked_evoucher_list) {

    val viewModel: VoucherViewModel by viewModels()
    private val binding: FragmentStackedEvoucherListBinding by fragmentBinding(FragmentStackedEvoucherListBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar(view, R.string.label_e_voucher)
        Log.e("fragment", "voucher list")

        voucherList.layoutManager = LinearLayoutManager(requireContext())

        val adapter7 = VoucherSectionAdapter { parent ->
            CardEvoucherViewHolder(parent) { selectedVouchers ->
                if (selectedVouchers.first() is VoucherItem.VoucherEntry) {
                    val args = VoucherActivity.createArgsFromVouchers(
                        selectedVouchers.mapNotNull { (it as? VoucherItem.VoucherEntry)?.entity },
                    )
                    navigate(R.id.action_voucherListFragment_to_voucherActivity, args)
                }
            }
        }

        voucherList.adapter = adapter7

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // Without that, a later emission could touch the destroyed view's adapter or leave the
        // screen twice.
        viewModel.vouchers.observe(viewLifecycleOwner) {
            if (it == null) {
                showToast(R.string.something_went_wrong)
                triggerBackPress()
                return@observe
            } else {
                adapter7.setVouchers(it)
            }
        }
    }
}
