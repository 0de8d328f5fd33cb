/*
 * Shows a card's vouchers. Each emission of vm.vouchers is drawn either as one inline item, with
 * image, quantity ribbon, expiry and status label, or as a horizontal list with a see-all button.
 * Taps on the inline item and on list rows both go through dispatchVouchers, which either claims a
 * group through the view model or opens VoucherActivity with the tapped entries. A claim that
 * returns one voucher opens it at once. Otherwise the last returned voucher is parked in
 * vm.claimResult, and the vouchers observer opens it when a later list contains its number, then
 * clears it.
 */
package ui.voucher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.DateUtils
import app.analytics.dpToPxInt
import app.analytics.hide
import app.analytics.invisible
import app.analytics.loadRoundedImage
import app.analytics.setGrayscale
import app.analytics.show
import app.analytics.showError
import app.analytics.showToast
import app.binding.CardVoucherBinding
import app.voucher.ui.MyVoucherViewHolder
import app.voucher.ui.VoucherSectionAdapter
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.ClaimRewardResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment
import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import voucher.VoucherItem

class VoucherCardFragment : BaseCardDetailFragment<VoucherViewModel>(R.layout.card_voucher) {

    companion object {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Scoped to this fragment by viewModels(), so the instance outlives configuration changes but
     * is not shared with the host activity.
     */
    override val vm: VoucherViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CardVoucherBinding.inflate(inflater, container, false)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // The factory gives every row holder a callback into dispatchVouchers, so row taps and
        // taps on the single inline item follow the same claim-or-open logic.
        val adapter = VoucherSectionAdapter {
            MyVoucherViewHolder(this) { vouchersList ->
                dispatchVouchers(vouchersList)
            }
        }
        binding.recyclerView.adapter = adapter

        // Does nothing while vm.entries has no value; otherwise all entries are passed to the
        // voucher screen with the current card id.
        binding.ivSeeAll.setOnClickListener {
            vm.entries.value?.let { entries ->
                val bIntent = VoucherActivity.createArgsFromVouchers(entries, vm.currentCardId())
                navVoucher.launch(bIntent)
            }
        }

        // Observe vouchers list
        vm.vouchers.observe(viewLifecycleOwner) { group ->
            if (group != null) {
                // Each group is a pair whose second part holds its VoucherItems. With exactly one
                // group, the list is hidden, the item is shown inline, and the whole card root
                // becomes the tap target for that group.
                if (group.size == 1) {
                    binding.recyclerView.hide()
                    binding.groupSingle.show()

                    val item = group.first()
                    val firstItem = item.second.first()
                    binding.root.setOnClickListener {
                        dispatchVouchers(item.second)
                    }
                    // 6 dp is converted to pixels before being handed to loadRoundedImage.
                    val size = dpToPxInt(6)
                    binding.ivItem.loadRoundedImage(firstItem.imageUrl(), size)
                    binding.ivItem.setGrayscale(firstItem.isGrayed())
                    // The ribbon appears only for quantities above one, so quantity 3 shows "x3"
                    // and quantity 1 hides it.
                    if (firstItem.quantity() > 1) {
                        binding.ribbonText.text = "x${firstItem.quantity()}"
                        binding.ribbonText.show()
                    } else {
                        binding.ribbonText.hide()
                    }
                    binding.tvItemName.text = firstItem.name()
                    // The expiry row is shown only for a non-blank date, which is formatted by
                    // DateUtils into "Exp. %s"; a null or blank date makes the row invisible.
                    if (!firstItem.expiryDate().isNullOrBlank()) {
                        binding.tvExpired.show()
                        val expiry = DateUtils.formatDate(firstItem.expiryDate()!!)
                        binding.tvExpired.text = "Exp. %s".format(expiry)
                    } else {
                        binding.tvExpired.invisible()
                    }
                    bindStatus(binding, firstItem)
                } else {
                    binding.recyclerView.show()
                    binding.groupSingle.hide()
                    // Clears the root click handler left over from an earlier single-group
                    // emission, so tapping the card does nothing while the list is shown.
                    binding.root.setOnClickListener(null)
                    adapter.setVouchers(group)

                    // See-all appears only past three groups: 3 groups keep it gone, 4 make it
                    // visible.
                    binding.ivSeeAll.visibility = if (group.size > 3) View.VISIBLE else View.GONE
                }
                // Open a pending claimed voucher once it appears in the list
                vm.claimResult.value?.let { claimed ->
                    for (item in group) {
                        for (inner in item.second) {
                            if (inner is VoucherItem.VoucherEntry) {
                                if (inner.entity.number == claimed.number) {
                                    val bIntent = VoucherActivity.createArgsFromVouchers(listOf(inner.entity), vm.currentCardId())
                                    navVoucher.launch(bIntent)
                                }
                            }
                        }
                    }
                    vm.claimResult.postValue(null)
                }
            }
        }
        return binding.root
    }

    /**
     * Cases are checked in order: used wins over everything else, then an inactive item is
     * labelled suspended, expired or inactive in that priority, and only an active, unused item
     * hides the label and keeps normal styling.
     */
    private fun bindStatus(binding: CardVoucherBinding, item: VoucherItem) {
        val context = binding.root.context
        when {
            item.isUsed() -> {
                applyItemStyle(binding, context, grayed = true)
                binding.tvStatus.show()
                binding.tvStatus.text = context.resources.getString(R.string.label_status_used)
                binding.tvStatus.background = ContextCompat.getDrawable(context, R.drawable.label_status_green)
            }
            !item.isActive() -> {
                binding.tvStatus.show()
                applyItemStyle(binding, context, grayed = true)
                if (item.isSuspended()) {
                    binding.tvStatus.setText(R.string.label_balance_suspended)
                    binding.tvStatus.background = ContextCompat.getDrawable(context, R.drawable.label_status_purple)
                } else if (item.isExpired()) {
                    binding.tvStatus.setText(R.string.label_balance_expired)
                    binding.tvStatus.background = ContextCompat.getDrawable(context, R.drawable.label_status_red)
                } else {
                    binding.tvStatus.setText(R.string.label_balance_inactive)
                    binding.tvStatus.background = ContextCompat.getDrawable(context, R.drawable.label_status_black)
                }
            }
            else -> {
                applyItemStyle(binding, context, grayed = false)
                binding.tvStatus.hide()
            }
        }
    }

    /**
     * Grayed mode uses the secondary text color and sets the ribbon's start and end to the same
     * color, so the ribbon has no gradient. Normal mode uses the primary text color and two
     * different ribbon colors. Called on every bind, this overrides the grayscale set earlier from
     * isGrayed().
     */
    private fun applyItemStyle(binding: CardVoucherBinding, context: Context, grayed: Boolean) {
        if (grayed) {
            val textColor = ContextCompat.getColor(context, R.color.text_secondary)
            binding.ivItem.setGrayscale(true)
            binding.tvItemName.setTextColor(textColor)
            binding.tvExpired.setTextColor(textColor)

            binding.ribbonText.startColor = "#BEC8D1".toColorInt()
            binding.ribbonText.endColor = "#BEC8D1".toColorInt()
        } else {
            val textColor = ContextCompat.getColor(context, R.color.text_primary)
            binding.ivItem.setGrayscale(false)
            binding.tvItemName.setTextColor(textColor)
            binding.tvExpired.setTextColor(textColor)

            binding.ribbonText.startColor = "#F7A100".toColorInt()
            binding.ribbonText.endColor = "#F96D01".toColorInt()
        }
    }

    /**
     * The kind of the first element decides the action. A group claims only that first group.
     * Entries are collected into a list, skipping any element that is not an entry, and opened
     * together. Any other first element shows a toast.
     */
    private fun dispatchVouchers(vouchers: List<VoucherItem>) {
        if (vouchers.first() is VoucherItem.VoucherGroup) {
            val group = vouchers.first() as VoucherItem.VoucherGroup
            claimVoucher(group)
        } else if (vouchers.first() is VoucherItem.VoucherEntry) {
            val ret = arrayListOf<EvoucherEntity>()
            for (item in vouchers) {
                val entity = (item as? VoucherItem.VoucherEntry)?.entity
                entity?.let { ret.add(it) }
            }
            val bIntent = VoucherActivity.createArgsFromVouchers(ret, vm.currentCardId())
            navVoucher.launch(bIntent)
        } else {
            showToast(R.string.something_went_wrong)
        }
    }

    /**
     * Loading shows the loader; every other state dismisses it. Success also clears the claim in
     * the view model and then either opens the single returned voucher directly or hands the last
     * one to claimResult. Error is reported through showError.
     */
    private fun claimVoucher(voucher: VoucherItem.VoucherGroup) {
        vm.claim(voucher).observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Loading -> {
                    loader?.show()
                }
                is Resource.Success -> {
                    val data = response.data as ClaimRewardResponse
                    vm.clearClaim()
                    if (data.vouchers.size == 1) {
                        loader?.dismiss()
                        val single = data.vouchers.first()
                        // Opens by voucher number and mId instead of by entity, so the screen does
                        // not wait for the voucher list to refresh.
                        val bIntent = VoucherActivity.createArgsFromRequest(
                            single.number,
                            single.mId,
                            false,
                            null,
                            vm.currentCardId()
                        )
                        navVoucher.launch(bIntent)
                    } else {
                        loader?.dismiss()
                        // The vouchers observer reads this value, and when a later list contains a
                        // voucher with the same number, it opens that voucher.
                        vm.claimResult.postValue(data.vouchers.last())
                    }
                }
                is Resource.Error -> {
                    loader?.dismiss()
                    showError(response)
                }
                else -> {
                    loader?.dismiss()
                }
            }
        }
    }
}
