/*
 * Binds one e-voucher section into a grid tile of the card detail strip. All shown data comes from
 * the section's first item. Unlike the wallet row, its count comes from the item's own quantity,
 * and the ribbon color follows the grayed state. Both the tile and its see-detail button hand the
 * whole section to onClick.
 */
package app.voucher.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import app.analytics.DateUtils
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.setGrayscale
import app.analytics.show
import app.binding.ProgramItemBinding
import com.eldarel.tsumoro.R
import voucher.VoucherItem

/** A tile of the card detail's e-voucher strip: image, name, expiry, status and count. */
class MyVoucherViewHolder(
    parent: ViewGroup,
    private val onClick: (List<VoucherItem>) -> Unit
) : VoucherSectionAdapter.Holder(
    LayoutInflater.from(parent.context).inflate(R.layout.row_item_e_voucher_grid, parent, false)
) {
    private val binding = ProgramItemBinding.bind(itemView)

    override fun bind(items: List<VoucherItem>) {
        // Relies on the section being non-empty, which VoucherSectionAdapter.setVouchers ensures.
        val item = items.first()
        val context = itemView.context
        binding.programNameText.text = item.name()
        binding.image.loadImage(item.imageUrl())
        binding.image.setGrayscale(item.isGrayed())
        val expiry = item.expiryDate()
        // Unlike the wallet row, the expiry shows even for a grayed item, as long as a date
        // exists.
        if (expiry.isNullOrBlank()) binding.expiredDateText.hide() else {
            binding.expiredDateText.show()
            binding.expiredDateText.text = "Exp. %s".format(DateUtils.formatDate(expiry))
        }
        // The count comes from item.quantity(), not from the section size: an item with quantity 4
        // shows "x4" even when it is alone in its section.
        if (item.quantity() > 1) {
            binding.ribbonText.text = "x${item.quantity()}"
            binding.ribbonText.show()
        } else binding.ribbonText.hide()
        // Both gradient ends get the same color, so the ribbon is flat; a grayed item gets the
        // muted color.
        val ribbon = if (item.isGrayed()) "#BEC8D1".toColorInt() else "#F7A100".toColorInt()
        binding.ribbonText.startColor = ribbon
        binding.ribbonText.endColor = ribbon
        // Checked in this order, so used outranks suspended, expired and inactive.
        when {
            item.isUsed() -> { binding.statusText.show(); binding.statusText.text = context.getString(R.string.label_status_used) }
            item.isSuspended() -> { binding.statusText.show(); binding.statusText.setText(R.string.label_balance_suspended) }
            item.isExpired() -> { binding.statusText.show(); binding.statusText.setText(R.string.label_balance_expired) }
            !item.isActive() -> { binding.statusText.show(); binding.statusText.setText(R.string.label_balance_inactive) }
            else -> binding.statusText.hide()
        }
        binding.selectedImage.hide()
        binding.selectedView.hide()
        // The button and the whole tile do the same thing.
        binding.seeDetailButton.setOnClickListener { onClick(items) }
        itemView.setOnClickListener { onClick(items) }
    }
}
