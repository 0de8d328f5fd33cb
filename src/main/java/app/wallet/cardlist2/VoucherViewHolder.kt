/*
 * Renders a WalletItem.VoucherItem as a voucher card: name, merchant, image, a minimum-transaction
 * line, a used, expiry or nearest-expiry line, a status badge, a quantity ribbon, click callbacks
 * and the options button. bindItem calls ItemViewHolder.bindItem first, which records the item for
 * selection and toggles the selected image. It then returns early for null or non-voucher items.
 * Each branch sets the text it owns, so a recycled holder does not show an earlier voucher's
 * values, and status styling goes through applyStatusColors with either the muted or the normal
 * look.
 */
package app.wallet.cardlist2

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.analytics.PlainNumberFormatter
import app.analytics.StringUtils
import app.analytics.invisible
import app.analytics.loadImage
import app.analytics.setGrayscale
import app.analytics.show
import app.binding.WalletVoucherBinding
import com.eldarel.tsumoro.R
import eq.DateConverter
import app.attachment.WalletItem

class VoucherViewHolder(
    parent: ViewGroup,
    private val showOptions: Boolean,
    val onClick: (View, WalletItem.VoucherItem, ItemViewHolder.ClickAction) -> Unit,
) : ItemViewHolder(
        WalletVoucherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .root,
    ) {
    /**
     * Convenience constructor that shows the options button by default.
     */
    constructor(
        parent: ViewGroup,
        onClick: (View, WalletItem.VoucherItem, ItemViewHolder.ClickAction) -> Unit,
    ) : this(
        parent,
        true,
        onClick,
    )

    /**
     * Uses super.itemView explicitly because the private itemView declared below shadows the
     * ViewHolder property, and the plain name would resolve to that property instead of the row
     * root.
     */
    private val binding = WalletVoucherBinding.bind(super.itemView)

    /**
     * Selected-state overlay that getItemView returns and the base class toggles.
     */
    private val itemView = binding.selectedImage

    override fun getItemView(): View = itemView

    /**
     * Called by the base class when a null item is bound, so an empty row does not keep the last
     * voucher's picture.
     */
    override fun clearImage() {
        binding.image.setImageResource(R.drawable.no_image_default)
    }

    override fun bindItem(
        item: WalletItem?,
        isSelected: Boolean,
    ) {
        super.bindItem(item, isSelected)
        // The base call has already stored the item, so a non-voucher item still becomes the
        // selection key even though nothing is drawn for it here.
        if (item == null || item !is WalletItem.VoucherItem) {
            return
        }

        val context = binding.root.context
        val voucher = item.voucher
        // A missing total counts as zero, which hides the ribbon below.
        val quantity = voucher.totalEgift ?: 0

        binding.apply {
            programNameText.text = voucher.name
            brandText.text = voucher.merchantName
            image.loadImage(
                voucher.imageUrl,
                placeholder = R.drawable.no_image_voucher,
            )

            val minTransaction = voucher.minTransaction
            // Zero, negative and null minimums all show the no-minimum text. A positive value is
            // formatted by PlainNumberFormatter and inserted into the label pattern.
            if (minTransaction != null && minTransaction > 0) {
                minTransactionText.text =
                    String.format(
                        context.getString(R.string.label_min_transaction),
                        PlainNumberFormatter.format(minTransaction),
                    )
            } else {
                minTransactionText.setText(R.string.lable_no_min_transaction)
            }

            if (voucher.isUsed) {
                // "Used on" label followed by the bold usage date
                expiredDateText.text =
                    SpannedString(
                        SpannableStringBuilder().apply {
                            // The label pattern is filled with an empty string so that the date
                            // can be appended separately and bolded on its own.
                            val usedOnText = String.format(context.getString(R.string.label_used_on), "")
                            val boldText = voucher.usedAt?.let { StringUtils.sanitize(it) } ?: ""
                            append(usedOnText)
                            val start = this.length
                            append(boldText)
                            val end = this.length
                            // The span covers only the appended date. When usedAt is null the date
                            // is empty and the span has zero length.
                            setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        },
                    )
            } else {
                // Entries whose expiredAt is null, or whose parse result is null, are dropped, and
                // a null egiftList gives an empty list.
                val nearestExpiryDates =
                    voucher.egiftList?.mapNotNull { egift ->
                        egift.expiredAt?.let { DateConverter.parse(it) }
                    } ?: emptyList()
                // With one parsed date or none, the voucher-level expiredAt is used instead of the
                // e-gift list.
                if (nearestExpiryDates.size > 1) {
                    // Several e-gifts: show the earliest expiry date
                    val pattern = context.getString(R.string.label_nearest_expiry_on_bold)
                    // The earliest of the parsed dates is picked by its date field and then
                    // formatted as day, short month name and four-digit year.
                    val minDate = nearestExpiryDates.minOf { it.date }
                    expiredDateText.text =
                        HtmlCompat.fromHtml(
                            String.format(
                                pattern,
                                minDate.format("dd MMM yyyy"),
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY,
                        )
                } else {
                    if (voucher.expiredAt.isNullOrBlank()) {
                        // Null and blank expiredAt both show the no-expiry text.
                        expiredDateText.text = context.getString(R.string.label_no_expiry)
                    } else {
                        // "Expired on" label followed by the bold expiry date
                        val pattern = context.getString(R.string.expired_on)
                        expiredDateText.text =
                            SpannedString(
                                SpannableStringBuilder().apply {
                                    val expiredOnText = "$pattern "
                                    // expiredAt is known to be non-blank here because of the check
                                    // above.
                                    val boldText = StringUtils.sanitize(voucher.expiredAt)
                                    append(expiredOnText)
                                    val start = this.length
                                    append(boldText)
                                    val end = this.length
                                    setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                },
                            )
                    }
                }
            }

            // Badge order is used, then suspended, then expired, then inactive. Only unused
            // vouchers that are usable and unexpired keep normal colors without a badge.
            if (voucher.isUsed) {
                applyStatusColors(isUsed = true)
                statusText.show()
                statusText.text =
                    context.resources.getString(R.string.label_status_used)

                statusText.setBackgroundDrawable(
                    ContextCompat.getDrawable(context, R.drawable.label_status_green),
                )
            } else {
                if (voucher.isUsable && !voucher.isExpired) {
                    applyStatusColors(isUsed = false)
                    statusText.invisible()
                } else {
                    applyStatusColors(true)
                    statusText.show()
                    if (voucher.isSuspended) {
                        statusText.setText(R.string.label_balance_suspended)
                        statusText.setBackgroundDrawable(
                            ContextCompat.getDrawable(context, R.drawable.label_status_purple),
                        )
                    } else if (voucher.isExpired) {
                        statusText.setText(R.string.label_balance_expired)
                        statusText.setBackgroundDrawable(
                            ContextCompat.getDrawable(context, R.drawable.label_status_red),
                        )
                    } else {
                        statusText.setText(R.string.label_balance_inactive)
                        statusText.setBackgroundDrawable(
                            ContextCompat.getDrawable(context, R.drawable.label_status_black),
                        )
                    }
                }
            }

            // A total of 2 shows "x2", while 0 or 1 leaves the ribbon invisible.
            if (quantity > 1) {
                ribbonText.text = "x$quantity"
                ribbonText.show()
            } else {
                ribbonText.invisible()
            }
        }
        // Reassigned on each bind so that both callbacks carry the current VoucherItem.
        binding.root.setOnClickListener {
            println("binding: ${item.voucher}")
            onClick.invoke(it, item, ClickAction.OPEN)
        }
        binding.optionButton.setOnClickListener {
            onClick.invoke(it, item, ClickAction.SHOW_OPTION)
        }
        // Hidden, while keeping its layout space, when the row is selected or when showOptions is
        // false.
        binding.optionButton.visibility =
            if (isSelected || !showOptions || isSelected) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Sets image grayscale, text colors and ribbon colors. Both branches set each of these
     * properties, so rows that change state are restyled fully. The normal branch gives the date
     * line the secondary color while title and merchant use the primary color.
     */
    private fun applyStatusColors(isUsed: Boolean) {
        val context = binding.root.context
        if (isUsed) {
            val titleColor = ContextCompat.getColor(context, R.color.text_secondary)
            binding.image.setGrayscale(true)
            binding.programNameText.setTextColor(titleColor)
            binding.brandText.setTextColor(titleColor)
            binding.expiredDateText.setTextColor(titleColor)
            binding.ribbonText.startColor = Color.parseColor("#BEC8D1")
            binding.ribbonText.endColor = Color.parseColor("#BEC8D1")
        } else {
            val titleColor = ContextCompat.getColor(context, R.color.text_primary)
            val subtitleColor = ContextCompat.getColor(context, R.color.text_secondary)
            binding.image.setGrayscale(false)
            binding.programNameText.setTextColor(titleColor)
            binding.brandText.setTextColor(titleColor)
            binding.expiredDateText.setTextColor(subtitleColor)
            binding.ribbonText.startColor = Color.parseColor("#F7A100")
            binding.ribbonText.endColor = Color.parseColor("#F96D01")
        }
    }
}
