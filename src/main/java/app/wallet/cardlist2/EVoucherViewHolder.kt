/*
 * Binds a cached Wallet entity holding an e-voucher to a card row: it fills name, brand, expiry,
 * image, status badge, quantity ribbon and click handlers. EVoucherViewHolder inflates its own
 * layout. Its bind first lets WalletViewHolder toggle the selection indicator, then sets each view
 * state explicitly so that a recycled row does not keep values from an earlier wallet. Status
 * handling runs in two passes: the first decides whether the expiry line or the status badge is
 * visible, and the second picks badge text, background and colors through applyStatusColors.
 */
package app.wallet.cardlist2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.analytics.StringUtils
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.setGrayscale
import app.analytics.show
import app.binding.VoucherCardBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.Wallet

class EVoucherViewHolder(
    parent: ViewGroup,
    val showOptions: Boolean,
    val onClick: (View, Wallet, WalletViewHolder.ClickAction) -> Unit,
) : WalletViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_wallet_e_voucher, parent, false),
    ) {
    /**
     * Bound once per holder to the inflated root, so every later bind reuses the same view
     * references.
     */
    private val binding: VoucherCardBinding = VoucherCardBinding.bind(itemView)

    private val selectedIcon = binding.selectedIcon.ivSelected

    /**
     * Returns the selected-state icon, which the base bind makes visible when selected and
     * INVISIBLE otherwise.
     */
    override fun getItemView(): View = selectedIcon

    override fun bind(
        item: Wallet,
        isSelected: Boolean,
    ) {
        super.bind(item, isSelected)

        val context = binding.root.context
        val quantity = item.egiftQuantity

        binding.programName.text = item.programName
        binding.brand.text = item.brand
        // This check ignores expiry. A usable, unused voucher that is already expired still shows
        // its expiry date here, and the second pass below then shows the expired badge beside it.
        if (!item.getIsUsed() && item.isUsable()) {
            binding.tvStatusVoucher.hide()

            if (item.expiredDate.isNullOrBlank()) {
                binding.tvExpiredDate.hide()
            } else {
                binding.tvExpiredDate.show()
                binding.tvExpiredDate.text =
                    buildString {
                        append(context.getString(R.string.label_exp))
                        append(" ")
                        // The date is sanitized before display and follows the label and a single
                        // space.
                        append(item.expiredDate?.let { StringUtils.sanitize(it) })
                    }
            }
        } else {
            binding.tvExpiredDate.hide()
            binding.tvStatusVoucher.show()
        }
        // Falls back to cardIcon when image is null; the placeholder covers loading and missing
        // images.
        binding.ivImage.loadImage(
            item.image ?: item.cardIcon,
            centerCrop = false,
            placeholder = R.drawable.no_image_voucher,
        )

        // Used wins over every other state. Otherwise the badge order is suspended, then expired,
        // then inactive. Only usable, unexpired vouchers keep normal colors, with the badge left
        // hidden by the first pass.
        if (item.getIsUsed()) {
            applyStatusColors(isUsed = true)
            binding.tvStatusVoucher.show()
            binding.tvStatusVoucher.text =
                context.resources.getString(R.string.label_status_used)
            binding.tvStatusVoucher.setBackgroundDrawable(
                ContextCompat.getDrawable(context, R.drawable.label_status_green),
            )
        } else {
            if (item.isUsable() && !item.isExpired()) {
                applyStatusColors(isUsed = false)
            } else {
                binding.tvStatusVoucher.show()
                // Any unused voucher that is not usable, or is expired, gets the same muted colors
                // as a used one.
                applyStatusColors(true)
                if (item.getIsSuspended()) {
                    binding.tvStatusVoucher.setText(R.string.label_balance_suspended)
                    binding.tvStatusVoucher.setBackgroundDrawable(
                        ContextCompat.getDrawable(context, R.drawable.label_status_purple),
                    )
                } else if (item.isExpired()) {
                    binding.tvStatusVoucher.setText(R.string.label_balance_expired)
                    binding.tvStatusVoucher.setBackgroundDrawable(
                        ContextCompat.getDrawable(context, R.drawable.label_status_red),
                    )
                } else {
                    binding.tvStatusVoucher.setText(R.string.label_balance_inactive)
                    binding.tvStatusVoucher.setBackgroundDrawable(
                        ContextCompat.getDrawable(context, R.drawable.label_status_black),
                    )
                }
            }
        }

        // Only quantities above one get the ribbon, so 3 shows "x3", while 1 or 0 hides the
        // ribbon, its label and the spacer.
        if (quantity > 1) {
            binding.apply {
                ribText.text = "x$quantity"
                tvMultiple.show()
                ribText.show()
                space.show()
            }
        } else {
            binding.apply {
                tvMultiple.hide()
                ribText.hide()
                space.hide()
            }
        }

        // Listeners are reassigned on every bind so they capture the current item rather than one
        // from an earlier binding of this recycled holder.
        binding.root.setOnClickListener {
            onClick.invoke(it, item, ClickAction.OPEN)
        }
        binding.bOptionVoucher.setOnClickListener {
            onClick.invoke(it, item, ClickAction.SHOW_OPTION)
        }
        // The options button keeps its layout space but is hidden while the row is selected or
        // when showOptions is false.
        binding.bOptionVoucher.visibility =
            if (isSelected || !showOptions || isSelected) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Sets grayscale, text colors and ribbon colors for the muted or normal look. Both branches
     * set every one of these properties, so a recycled row that changes state keeps nothing stale.
     * In the muted branch the ribbon gets the same value for start and end.
     */
    private fun applyStatusColors(isUsed: Boolean) {
        val context = binding.root.context
        if (isUsed) {
            val titleColor = ContextCompat.getColor(context, R.color.text_secondary)
            binding.ivImage.setGrayscale(true)
            binding.programName.setTextColor(titleColor)
            binding.brand.setTextColor(titleColor)
            binding.tvExpiredDate.setTextColor(titleColor)
            binding.ribText.startColor = Color.parseColor("#BEC8D1")
            binding.ribText.endColor = Color.parseColor("#BEC8D1")
        } else {
            val titleColor = ContextCompat.getColor(context, R.color.text_primary)
            binding.ivImage.setGrayscale(false)
            binding.programName.setTextColor(titleColor)
            binding.brand.setTextColor(titleColor)
            binding.tvExpiredDate.setTextColor(titleColor)
            binding.ribText.startColor = Color.parseColor("#F7A100")
            binding.ribText.endColor = Color.parseColor("#F96D01")
        }
    }
}
