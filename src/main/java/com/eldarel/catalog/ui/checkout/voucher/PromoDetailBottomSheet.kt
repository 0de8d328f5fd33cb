/*
 * Shows the details of one voucher inside a bottom sheet. The voucher comes from the fragment
 * arguments, which createArguments must build before the sheet opens. It fills the labels from
 * that voucher and from the CheckoutViewModel shared with the activity, which supplies the
 * merchant currency, decimals and subtotal. It also observes the repository's selected voucher, so
 * the action button switches between use now and use later. Tapping that button returns to the
 * checkout screen and toggles the selection.
 */
package com.eldarel.catalog.ui.checkout.voucher

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.tsumoro.R
import com.eldarel.tsumoro.catalog.R as CatalogR
import checkout.CheckoutViewModel
import databinding.BottomSheetPromoCodeBinding
import app.analytics.PriceFormatter
import app.analytics.DateUtils.formatDate
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.setGrayscale
import app.analytics.show
import app.analytics.toHtml
import com.eldarel.wallet.utils.view.viewBinding
import app.voucher.mapping.VoucherPromo

class PromoDetailBottomSheet : BottomSheetDialogFragment() {

    private val binding by viewBinding(BottomSheetPromoCodeBinding::bind)

    /**
     * Scoped to the activity, so the subtotal and the selected voucher are the same objects the
     * checkout screen reads and writes.
     */
    private val vm by activityViewModels<CheckoutViewModel>()

    private fun dismissOnClick(view: View) {
        this.dismiss()
    }

    private fun updateUseButton(
        data: VoucherPromo,
        binding: BottomSheetPromoCodeBinding,
        vouchers: VoucherPromo?,
    ) {
        // Counts as selected when the ids match, when the selected bundle holds this id, or when
        // this voucher's bundle holds the selected id. For example, selected id 7 with inner ids
        // [3, 5] matches data id 5. A null selection falls through to use now.
        if (vouchers?.let { vouchers.id == data.id ||
            vouchers.vouchers.map { it.id }.contains(data.id) ||
            data.vouchers.map { it.id }.contains(vouchers.id) } == true) {
            binding.bAction.setText(R.string.button_use_later)
            binding.bAction.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.text_error))
        } else {
            binding.bAction.setText(R.string.button_use_now)
            binding.bAction.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.orange))
        }
    }

    private fun onUseVoucherClick(data: VoucherPromo, view: View) {
        // Pops down to the checkout fragment but keeps it (inclusive is false), then changes the
        // selection that checkout observes.
        findNavController().popBackStack(CatalogR.id.checkoutFragment, false)
        // Read before the change, so the same match rule as updateUseButton decides whether this
        // tap clears or sets the selection.
        val selected = vm.voucherRepo?.selectedVoucher?.value
        // Deselect when this voucher or one of its bundled vouchers is already selected,
        // or when the selected bundle contains this voucher
        if (data.id == selected?.id || data.vouchers.any { it.id == selected?.id } ||
            selected?.vouchers?.any { it.id == data.id } == true) {
            vm.voucherRepo?.selectedVoucher?.value = null
        } else {
            vm.voucherRepo?.selectedVoucher?.value = data
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BottomSheetPromoCodeBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            closeImage.setOnClickListener(::dismissOnClick)

            // Throws if the sheet was opened without createArguments or the parcelable is missing.
            val data = requireArguments().getParcelable<VoucherPromo>(ARG_DATA)!!
            val merchant = vm.cardDetail.value?.merchant
            var minTransaction = data.minTransaction
            // Assumes checkout has already published a subtotal; a null value throws here.
            val subTotal = vm.subtotal.value!!
            val usageLimit = data.usageLimit

            brandLabel.text = data.brand
            nameLabel.text = data.name
            ivVoucher.loadImage(data.imageUrl, false, CatalogR.drawable.default_voucher)
            // A null or empty expiry date both fall to the no-expiry text.
            data.expiryDate?.takeIf { it.isNotEmpty() }?.let { expiryDate ->
                expiryLabel.text = buildSpannedString {
                    val expiresLabel = root.context.getString(R.string.label_expires_on)
                    // The resource's format placeholder is filled with empty text, and the
                    // formatted date is appended in bold after it.
                    append(expiresLabel.format("") + " ")
                    bold {
                        append(formatDate(expiryDate))
                    }
                }
            } ?: run {
                expiryLabel.setText(R.string.label_no_expiry)
            }

            // Null and zero minimums are both shown as having no minimum transaction.
            if ((minTransaction ?: 0.0) > 0.0) {
                minTransactionLabel.text = resources.getString(R.string.label_min_transaction).format(
                    PriceFormatter.format(false, false, minTransaction ?: 0.0, merchant?.currency, merchant?.decimals)
                )
            } else {
                minTransactionLabel.setText(R.string.lable_no_min_transaction)
            }

            val maxDisc = data.maxDiscount ?: 0.0

            // The discount group is visible only for a positive cap; null counts as zero and hides
            // it.
            if (maxDisc > 0.0) {
                gDisc.show()
                maxDiscLabel.text = resources.getString(R.string.label_max_discount).format(
                    PriceFormatter.format(false, false, maxDisc, merchant?.currency, merchant?.decimals)
                )
            } else {
                gDisc.hide()
            }

            // Bound to the view lifecycle, so the button refreshes on each selection change and
            // stops once the view is destroyed.
            vm.voucherRepo?.selectedVoucher?.observe(viewLifecycleOwner) { vouchers ->
                updateUseButton(data, this, vouchers)
            }

            // For example, a minimum of 100 against a subtotal of 80 shows a warning with the 20
            // still needed, formatted in the merchant currency.
            if (minTransaction != null && minTransaction > subTotal) {
                val topUp = PriceFormatter.format(
                    false,
                    false,
                    minTransaction.minus(subTotal),
                    merchant?.currency,
                    merchant?.decimals
                )
                tvWarningMinTransaction.show()
                tvWarningMinTransaction.text = getString(R.string.alert_promotions_min_transaction).format(topUp).toHtml()
            } else {
                tvWarningMinTransaction.hide()
            }

            // When the voucher reports itself not applicable for this subtotal, the action button
            // is hidden and the content is greyed out.
            if (data.isNotApplicable(subTotal)) {
                bAction.hide()
                setButtonsEnabled(false)
            } else {
                bAction.show()
                bAction.setOnClickListener { view ->
                    onUseVoucherClick(data, view)
                }
                setButtonsEnabled(true)
            }
        }
    }

    /**
     * Greys the image and disables the three labels; it leaves the action button untouched.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.ivVoucher.setGrayscale(!enabled)
        binding.brandLabel.isEnabled = enabled
        binding.nameLabel.isEnabled = enabled
        binding.expiryLabel.isEnabled = enabled
    }

    companion object {
        private const val ARG_DATA = "arg-data"

        /**
         * The only place the voucher is stored under ARG_DATA, which onViewCreated reads back.
         */
        fun createArguments(data: VoucherPromo) = bundleOf(ARG_DATA to data)
    }
}
