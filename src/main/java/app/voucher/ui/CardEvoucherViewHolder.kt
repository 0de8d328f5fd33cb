/*
 * Binds one e-voucher section, a list of VoucherItem, into the wallet e-voucher row. Only the
 * first item supplies the name, brand, image, expiry and status. The list size drives only the
 * count ribbon, and a tap hands the whole list to onClick. Rows are recycled, so every toggled
 * view's visibility is set again on each bind.
 */
package app.voucher.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.DateUtils
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.setGrayscale
import app.analytics.show
import app.binding.VoucherCardBinding
import com.eldarel.tsumoro.R
import voucher.VoucherItem

/** A row of a card's e-voucher list: one e-voucher product, with how many of it the card holds. */
class CardEvoucherViewHolder(
    parent: ViewGroup,
    private val onClick: (List<VoucherItem>) -> Unit
) : VoucherSectionAdapter.Holder(
    LayoutInflater.from(parent.context).inflate(R.layout.row_item_wallet_e_voucher, parent, false)
) {
    private val binding = VoucherCardBinding.bind(itemView)

    override fun bind(items: List<VoucherItem>) {
        // first() throws on an empty list; VoucherSectionAdapter.setVouchers drops empty sections
        // before they reach here.
        val item = items.first()
        val context = itemView.context
        binding.programName.text = item.name()
        // Only a VoucherEntry has a brand; any other item leaves the field blank.
        binding.brand.text = (item as? VoucherItem.VoucherEntry)?.entity?.brand
        binding.ivImage.loadImage(item.imageUrl())
        binding.ivImage.setGrayscale(item.isGrayed())
        val expiry = item.expiryDate()
        // Expiry shows only for a non-grayed item with a date. The status is hidden here, but the
        // when below can show it again.
        if (!item.isGrayed() && !expiry.isNullOrBlank()) {
            binding.tvExpiredDate.show()
            binding.tvExpiredDate.text = "${context.getString(R.string.label_exp)} ${DateUtils.formatDate(expiry)}"
            binding.tvStatusVoucher.hide()
        } else binding.tvExpiredDate.hide()
        // Order sets priority: a used item reads "used" even if it is also expired or inactive.
        when {
            item.isUsed() -> { binding.tvStatusVoucher.show(); binding.tvStatusVoucher.setText(R.string.label_status_used) }
            item.isSuspended() -> { binding.tvStatusVoucher.show(); binding.tvStatusVoucher.setText(R.string.label_balance_suspended) }
            item.isExpired() -> { binding.tvStatusVoucher.show(); binding.tvStatusVoucher.setText(R.string.label_balance_expired) }
            !item.isActive() -> { binding.tvStatusVoucher.show(); binding.tvStatusVoucher.setText(R.string.label_balance_inactive) }
            else -> binding.tvStatusVoucher.hide()
        }
        // Three items give "x3"; a single item hides the ribbon.
        if (items.size > 1) {
            binding.ribText.text = "x${items.size}"
            binding.ribText.show()
        } else binding.ribText.hide()
        binding.tvMultiple.hide()
        binding.bOptionVoucher.hide()
        binding.selectedIcon.root.hide()
        itemView.setOnClickListener { onClick(items) }
    }
}
