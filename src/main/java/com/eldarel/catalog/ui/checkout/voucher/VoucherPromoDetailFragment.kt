/*
 * Shows the details of one voucher passed in through the arguments: its title, subtitle, code,
 * image, expiry, minimum transaction, terms and a warning when the checkout subtotal is below the
 * minimum. State is shared through an activity-scoped CheckoutViewModel. The screen reads the card
 * detail and subtotal from it and observes the selected voucher to label the action button.
 * Tapping the button returns to the checkout screen and sets or clears that selection. The
 * arguments must come from createArguments, and the subtotal must already be set before the view
 * is created, or onViewCreated throws.
 */
package com.eldarel.catalog.ui.checkout.voucher

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import checkout.CheckoutViewModel
import com.eldarel.tsumoro.catalog.R
import com.eldarel.tsumoro.R.color as AppColor
import com.eldarel.tsumoro.R.string as AppString
import com.eldarel.wallet.base.BaseFragment2
import databinding.FragmentVoucherPromoDetailBinding
import app.voucher.mapping.VoucherPromo
import app.analytics.PriceFormatter
import app.analytics.copyToClipboard
import app.analytics.DateUtils.formatDate as formatExpiry
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.setGrayscale
import app.analytics.show
import app.analytics.showToast
import app.analytics.toHtml as toHtmlSpanned
import com.eldarel.wallet.utils.view.viewBinding

class VoucherPromoDetailFragment : BaseFragment2(R.layout.fragment_voucher_promo_detail) {
    val binding by viewBinding(FragmentVoucherPromoDetailBinding::bind)
    /**
     * Scoped to the activity, so this screen and the checkout screen share one instance and see
     * the same selected voucher.
     */
    private val vm: CheckoutViewModel by viewModels({ requireActivity() })

    companion object ArgsFactory {
        // The "arg-data" key must match the one read in onViewCreated, where a missing value fails
        // on the non-null assertion.
        fun createArguments(data: VoucherPromo) = bundleOf(
            "arg-data" to data,
        )
    }

    /**
     * Only changes how the views look; the action button is hidden or shown separately in
     * onViewCreated.
     */
    private fun setActionsEnabled(enabled: Boolean) {
        with(binding) {
            ivVoucher.setGrayscale(!enabled)
            voucherCodeLabel.isEnabled = enabled
            minTransactionText.isEnabled = enabled
            expiryText.isEnabled = enabled
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun copyCodeToClipboard(voucher: VoucherPromo, view: View) {
        // A null code is copied as an empty string, and the success toast is shown either way.
        voucher.code.orEmpty().copyToClipboard(view.context)
        showToast(getString(AppString.message_copy_success))
    }

    /**
     * Shows "use later" in the error colour in three cases: this voucher is the selected one, it
     * appears in the selected voucher's voucherList, or the selected voucher appears in this one's
     * voucherList. Otherwise, including when nothing is selected, it shows "use now" in orange.
     * For example, if the selection has id 5 with voucherList [7], this voucher with id 7 gets
     * "use later".
     */
    private fun updateUseButton(
        voucher: VoucherPromo,
        binding: FragmentVoucherPromoDetailBinding,
        context: Context,
        selectedVoucher: VoucherPromo?,
    ) {
        selectedVoucher?.let {
            if (voucher.id == it.id) {
                binding.actionButton.setText(AppString.button_use_later)
                binding.actionButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, AppColor.text_error)
                )
                return
            }
            if (it.voucherList.map { it.id }.contains(voucher.id)) {
                binding.actionButton.setText(AppString.button_use_later)
                binding.actionButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, AppColor.text_error)
                )
                return
            }

            if (voucher.voucherList.map { it.id }.contains(it.id)) {
                binding.actionButton.setText(AppString.button_use_later)
                binding.actionButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, AppColor.text_error)
                )
                return
            }
        }

        binding.actionButton.setText(AppString.button_use_now)
        binding.actionButton.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, AppColor.orange)
        )
    }

    private fun selectVoucher(voucher: VoucherPromo) {
        // The pop is not inclusive, so the checkout destination stays and becomes the visible
        // screen.
        findNavController().popBackStack(R.id.checkoutFragment, false)
        // The clear conditions below are the same as the "use later" cases in updateUseButton, so
        // the button label matches what a tap does. If voucherRepo is null, neither write happens.
        val selectedVoucher = vm.voucherRepo?.selectedVoucher?.value
        // Selecting the already selected voucher (or one of its qualifying vouchers) clears the selection
        if (voucher.id == selectedVoucher?.id || voucher.voucherList.any { quailifyingVoucher ->
                selectedVoucher != null && quailifyingVoucher.id == selectedVoucher.id
            } || selectedVoucher?.voucherList?.any { it.id == voucher.id } == true) {
            vm.voucherRepo?.selectedVoucher?.value = null
        } else {
            vm.voucherRepo?.selectedVoucher?.value = voucher
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the delegate once; this local is captured by the observer lambda below.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        val context = binding.root.context

        val voucher = requireArguments().getParcelable<VoucherPromo>("arg-data")!!
        val merchant = vm.cardDetail.value?.merchant
        val minTransaction = voucher.minTransaction
        // Throws if the view model has no subtotal yet.
        val subtotal = vm.subtotal.value!!
        val limit = voucher.limit

        binding.backButton.setOnClickListener { navigateBack() }

        // Title, subtitle and code go into views whose names differ from their contents; the
        // assignments here are what decide the display.
        binding.voucherCodeLabel.text = voucher.title
        binding.minTransactionText.text = voucher.subtitle
        // Show the code in groups of four characters
        binding.termsText.text = voucher.code.orEmpty().replace("....".toRegex(), "$0 ")

        binding.copyCodeButton.setOnClickListener { view ->
            copyCodeToClipboard(voucher, view)
        }

        binding.ivVoucher.loadImage(voucher.imageUrl, false, R.drawable.default_voucher)
        // A null or empty expiry shows the no-expiry label instead.
        voucher.expiry.takeIf { !it.isNullOrEmpty() }?.let {
            binding.expiryText.text = buildSpannedString {
                // The placeholder in the label is filled with nothing, and the formatted date is
                // appended after it in bold.
                append(String.format(context.getString(AppString.label_expires_on), "") + " ")
                bold { append(formatExpiry(voucher.expiry)) }
            }
        } ?: run {
            binding.expiryText.setText(AppString.label_no_expiry)
        }

        // A null or non-positive minimum shows the no-minimum label. A missing merchant passes
        // null currency and decimals to the formatter.
        minTransaction.takeIf { (it ?: 0.0) > 0 }?.let {
            binding.merchantNameText.text = String.format(
                resources.getString(AppString.label_min_transaction),
                PriceFormatter.format(
                    false,
                    false,
                    minTransaction ?: 0.0,
                    merchant?.currencyCode,
                    merchant?.decimals
                )
            )
        } ?: run {
            binding.merchantNameText.setText(AppString.lable_no_min_transaction)
        }

        // Terms are parsed as HTML. If the result is null or blank, the whole terms block is
        // hidden. LinkMovementMethod makes links in the terms clickable.
        voucher.terms?.toHtmlSpanned().takeIf { !it.isNullOrBlank() }?.let {
            binding.nameText.text = it
            binding.nameText.movementMethod = LinkMovementMethod.getInstance()
            binding.llTerms.show()
        } ?: run {
            binding.llTerms.hide()
        }

        // Tied to the view lifecycle so the button updates while visible and stops after the view
        // is destroyed. If voucherRepo is null the button keeps its layout default.
        vm.voucherRepo?.selectedVoucher?.observe(viewLifecycleOwner) { selectedVoucher ->
            updateUseButton(voucher, binding, context, selectedVoucher)
        }

        // For example, a minimum of 100 with a subtotal of 60 shows the warning with the formatted
        // difference of 40. A null minimum always hides it.
        if (minTransaction != null && subtotal < minTransaction) {
            val diff = PriceFormatter.format(
                false,
                false,
                minTransaction - subtotal,
                merchant?.currencyCode,
                merchant?.decimals
            )

            binding.tvWarningMinTransaction.show()
            binding.tvWarningMinTransaction.text = String.format(
                getString(AppString.alert_promotions_min_transaction),
                diff
            ).toHtmlSpanned()
        } else {
            binding.tvWarningMinTransaction.hide()
        }

        // An unusable voucher gets no click listener at all, so it can only be viewed, with its
        // image and labels greyed out.
        if (voucher.isUnusable(subtotal)) {
            binding.lytBottom.hide()
            setActionsEnabled(false)
        } else {
            binding.lytBottom.show()
            binding.actionButton.setOnClickListener { selectVoucher(voucher) }
            setActionsEnabled(true)
        }
    }
}
