/*
 * Shows a subscription's fee breakdown and pays for it through a web payment page. The view model
 * is scoped to the activity, so its fees, selected payment and customer data are shared with the
 * activity's other screens. The key check result is mapped to a payment, that payment's fees are
 * loaded, and only then is it put into paymentSelector. That selection binds the pay button. A
 * successful subscription request opens WebPaymentDialog, and a completed payment returns
 * RESULT_OK and finishes the activity.
 */
package com.eldarel.wallet.ui.payment.fee

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.findNavController
import app.binding.PaymentFeeBinding
import app.binding.RowItemPairTextBinding
import com.eldarel.common.model.network.response.ResponseSubscriptionPending
import com.eldarel.common.model.remote_config.PaymentSubscription
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.model.Payment2
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.ui.payment.SubscriptionPaymentViewModel
import com.eldarel.wallet.ui.payment.SubscriptionPaymentViewModel.PaymentState
import app.subscription2.PaymentMapper
import app.analytics.handleError
import app.analytics.showToast
import app.wallet.api.Resource
import web.WebPaymentDialog

class SubscriptionFeeFragment : BaseFragment2(R.layout.fragment_subs_fee) {

    // Shared with the hosting activity
    private val viewModel by viewModels<SubscriptionPaymentViewModel>(ownerProducer = { requireActivity() })

    /**
     * Each pair becomes one inflated row, with the first value as the name and the second as the
     * price; a null list adds no rows.
     */
    private fun bindPrices(binding: PaymentFeeBinding, paymentPairs: List<Pair<CharSequence?, CharSequence?>>?) {
        paymentPairs?.forEach {
            // The row is not attached at inflation, because addView below attaches it.
            val itemBinding = RowItemPairTextBinding.inflate(
                layoutInflater,
                binding.llPrices,
                false
            )
            itemBinding.name.text = it.first
            itemBinding.price.text = it.second
            binding.llPrices.addView(itemBinding.root)
        }
    }

    private fun bindTotal(binding: PaymentFeeBinding, totalLabel: String?) {
        // A null label shows as empty text rather than the string "null".
        binding.tvTotalBill.text = totalLabel ?: ""
    }

    private fun bindPayment(binding: PaymentFeeBinding, payment: PaymentSubscription.Payment?) {
        if (payment != null) {
            binding.tvPaymentMethod.text = payment.name
            // The icon is resolved from both the payment type and its code.
            binding.ivPaymentMethod.setImageResource(Payment2.getIconResource(payment.type, payment.code))
            binding.bPay.setOnClickListener {
                onPayClicked(payment, it)
            }
        } else {
            // Without a payment the screen has nothing to pay with, so it leaves by navigating up.
            findNavController().navigateUp()
        }
    }

    private fun onPayClicked(payment: PaymentSubscription.Payment, view: View) {
        startPayment(payment)
    }

    private fun startPayment(payment: PaymentSubscription.Payment) {
        // Each click starts a new request and adds a new observer, tied to the view's lifecycle.
        viewModel.requestSubscription(
            payment = payment,
        ).observe(viewLifecycleOwner) { state ->
            handlePaymentState(payment, state)
        }
    }

    private fun handlePaymentState(payment: PaymentSubscription.Payment, state: Resource<*>) {
        // The loader shows only while the state is Loading and is dismissed for every other state.
        if (state is Resource.Loading) {
            loader?.show()
        } else {
            loader?.dismiss()
        }

        if (state is Resource.Success) {
            // The cast assumes a successful result carries ResponseSubscriptionPending; any other
            // type throws ClassCastException.
            val response = state.data as ResponseSubscriptionPending
            val ref = response.orderNo

            // The payment code, when present, is appended after '#'
            val dynamicQr = payment.code
            // For example, order "A1" with code "Q9" gives "A1#Q9", while a null or blank code
            // gives "A1".
            val orderId = when {
                dynamicQr.isNullOrBlank() -> ref
                else -> "$ref#$dynamicQr"
            }

            // A missing program price is sent as 0.0.
            val config = WebPaymentDialog.Args(orderId, viewModel.customerEmail, viewModel.subscriptionProgram.price ?: 0.0)
            // When the page reports payment, the activity returns RESULT_OK to its caller and
            // closes.
            WebPaymentDialog.newInstance(config) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }.show(childFragmentManager, "webPayment")
        } else {
            handleError(state) { error: ErrorResponse? ->
                showToast(error?.message ?: getString(R.string.something_went_wrong))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = PaymentFeeBinding.inflate(inflater, container, false)
        binding.root.initToolbar(viewModel.customerEmail)
        // A payment page the system rebuilt (after a rotation) reports the paid order as the one
        // opened in handlePaymentState does.
        (childFragmentManager.findFragmentByTag("webPayment") as? WebPaymentDialog)?.onPaid = {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        // The observer comes from the view model, which fills the terms text and its shimmer
        // placeholder.
        viewModel.policyLinkResult.observe(
            viewLifecycleOwner,
            viewModel.bindPolicyLink(binding.tvTermsAndPrivacy, binding.shimmerPolicy)
        )

        // Every value set on paymentSelector, including null, rebinds the method row and pay
        // button.
        viewModel.paymentSelector.observe(
            viewLifecycleOwner
        ) { payment ->
            bindPayment(binding, payment)
        }

        // The payment is picked from the program's key check as the subscription sheet picks it
        // (PaymentMapper); its fees are set before it is selected, as the prices need.
        Transformations.map(viewModel.checkKeyResult, PaymentMapper(requireContext())).observe(viewLifecycleOwner) { picked ->
            if (picked.state == PaymentState.FAILED) showToast(getString(R.string.message_error_payment_key_failed))
            // A failed or empty pick stops here, and no fees are requested.
            val payment = picked.payment ?: return@observe
            // Only a successful fee result stores fees and selects the payment; other results
            // leave the selection unchanged.
            viewModel.getFees(payment, viewModel.programId).observe(viewLifecycleOwner) { fees ->
                if (fees is Resource.Success) {
                    viewModel.subscriptionFees = fees.data
                    viewModel.paymentSelector.value = payment
                }
            }
        }

        // Price rows and the total come from view model data that is separate from the fee call
        // here.
        viewModel.paymentPairsLiveData.observe(viewLifecycleOwner) {
            bindPrices(binding, it)
        }

        viewModel.totalLabelLiveData.observe(viewLifecycleOwner) {
            bindTotal(binding, it)
        }

        return binding.root
    }
}
