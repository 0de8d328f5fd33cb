/*
 * Shows a confirmation screen for a finished subscription payment, built from one PaymentData
 * object passed in the fragment arguments. The companion's create builds those arguments, and both
 * the view binding and the analytics bundle read the same lazily loaded PaymentData. When the view
 * is created, it wires the close and copy buttons, fills the text fields, and defers sizing a
 * spacer until layout has run. The close button finishes the hosting activity with RESULT_OK.
 */
package com.eldarel.wallet.ui.payment

import app.analytics.AnalyticsTracker
import app.analytics.DateUtils
import app.analytics.PlainNumberFormatter
import app.analytics.copyToClipboard
import app.analytics.dpToPxInt
import app.analytics.hide
import app.analytics.show
import app.analytics.showToast
import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.SubscriptionPaymentSuccessBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import kotlinx.parcelize.Parcelize

class SubscriptionPaymentSuccessFragment : BaseFragment2(R.layout.fragment_subscription_payment_success) {

    /**
     * Travels as a Parcelable in the arguments; null strings are set on the views as they are,
     * while amount is always present.
     */
    @Parcelize
    data class PaymentData(
        val programName: String?,
        val merchantName: String?,
        val paymentDate: String?,
        val nextBill: String?,
        val amount: Double,
        val paymentMethod: String?,
        val transactionId: String?
    ) : Parcelable

    /**
     * Only works when the arguments came from create; otherwise the non-null assertion throws on
     * first access.
     */
    private val paymentData: PaymentData by lazy {
        requireArguments().getParcelable(ARG_PAYMENT_DATA)!!
    }

    /**
     * A null or blank programName is left out, so a name of " " yields a bundle holding only
     * payment_amount.
     */
    private val analyticsParams: Bundle by lazy {
        Bundle().apply {
            if (!paymentData.programName.isNullOrBlank()) {
                putString("program_name", paymentData.programName)
            }
            putDouble("payment_amount", paymentData.amount)
        }
    }

    companion object {
        /**
         * Callers set the returned bundle as this fragment's arguments.
         */
        fun create(data: PaymentData) = bundleOf(ARG_PAYMENT_DATA to data)

        private const val ARG_PAYMENT_DATA = "data-payment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SubscriptionPaymentSuccessBinding.inflate(inflater, container, false)

        // Apply safe area inset to the close button
        ViewCompat.setOnApplyWindowInsetsListener(binding.closeIcon) { view, insets ->
            view.applyTopInset(insets)
        }

        // Position spaceView below process label
        binding.scrollView.post {
            // Posting waits until after layout, because the label's bottom reads 0 before it is
            // measured.
            binding.adjustSpacerHeight()
        }

        // Setup UI actions
        binding.closeIcon.setOnClickListener {
            closeWithResult(it)
        }
        binding.copyButton.setOnClickListener {
            copyTransactionId(it)
        }

        // Bind payment data to views
        binding.bindPaymentData()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the background tracks the screen again.
        AnalyticsTracker.instance.trackScreen(
            viewName = "Payment Success",
            bundle = analyticsParams
        )
    }

    private fun SubscriptionPaymentSuccessBinding.bindPaymentData() {
        programNameText.text = paymentData.programName
        nextBillingText.text = paymentData.nextBill
        dateSubmitText.text = DateUtils.formatDateTime(requireContext(), paymentData.paymentDate)
        totalPaymentText.text = PlainNumberFormatter.format(paymentData.amount)
        transactionIdText.text = paymentData.transactionId
        paymentMethodText.text = paymentData.paymentMethod

        // Show/hide optional merchant name
        if (!paymentData.merchantName.isNullOrBlank()) {
            merchantNameText.show()
            merchantNameLabelText.show()
            merchantNameText.text = paymentData.merchantName
        } else {
            merchantNameText.hide()
            merchantNameLabelText.hide()
        }
    }

    private fun SubscriptionPaymentSuccessBinding.adjustSpacerHeight() {
        // bottom is relative to the label's parent; for example, a bottom of 300px plus 16dp at
        // density 2 (32px) gives 332px.
        val spacerHeight = processPaymentLabelText.bottom + dpToPxInt(16)
        spaceView.layoutParams.height = spacerHeight
        spaceView.requestLayout()
    }

    private fun closeWithResult(view: View) {
        // Both calls do nothing if the fragment is no longer attached to an activity.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun copyTransactionId(view: View) {
        // With no transaction id, nothing is copied and no toast is shown.
        val transactionId = paymentData.transactionId ?: return
        transactionId.copyToClipboard(view.context)
        showToast(R.string.message_copy_success)
    }

    private fun View.applyTopInset(insets: WindowInsetsCompat): WindowInsetsCompat {
        // Requires the parent layout to give margin layout params, or the cast throws.
        val params = this.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = insets.systemWindowInsetTop
        this.layoutParams = params
        // Returns the insets as consumed, so they are not passed on to be applied again.
        return insets.consumeSystemWindowInsets()
    }
}
