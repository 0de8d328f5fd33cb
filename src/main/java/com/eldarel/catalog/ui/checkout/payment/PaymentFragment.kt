/*
 * Runs the checkout payment step. It builds a PaymentViewModel scoped to the payment navigation
 * graph from the activity-wide CheckoutViewModel and this fragment's arguments, then binds that
 * model's LiveData (formatted total, method list, loading state, payment status, amount) to the
 * views. Selecting methods in the adapter turns into a PaymentStatus in paymentStateLd, which
 * drives the mixed-payment panel and the continue button. Tapping an internal method runs
 * PaymentProcessor and then places the order through doRedemption2, while tapping an external
 * method moves to the fee screen. Order results log analytics and open either
 * PurchaseSuccessActivity or the success dialog, and a result for request 212 closes the host
 * activity.
 */
package com.eldarel.catalog.ui.checkout.payment

import checkout.payment.adapter.PaymentData as PaymentListState
import checkout.payment.adapter.PaymentMethodAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.wallet.api.Resource
import checkout.CheckoutViewModel
import checkout2.PaymentStatus
import com.eldarel.catalog.ui.checkout.CheckoutFeeFragment
import com.eldarel.catalog.ui.checkout.CheckoutItemFragment
import com.eldarel.catalog.ui.success.PurchaseSuccessActivity
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.tsumoro.R.string as AppString
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.datasource.model.Payment2
import com.eldarel.wallet.ui.payment.PaymentSuccessFragment
import databinding.FragmentPaymentBinding
import checkout.payment.PaymentViewModel
import processor.PaymentProcessor
import shipping.ShippingMethod
import app.analytics.AnalyticsTracker
import app.analytics.PriceFormatter
import app.analytics.hide
import app.analytics.show
import app.analytics.showError
import com.eldarel.wallet.utils.view.viewBinding
import app.voucher.mapping.VoucherPromo

class PaymentFragment : BaseFragment2(R.layout.fragment_payment) {
    /**
     * Activity-scoped, so it is the same instance the other checkout fragments use; it supplies
     * the items, catalog id, locale, custom fields and editability read below.
     */
    private val sharedViewModel by activityViewModels<CheckoutViewModel>()
    /**
     * Scoped to the navPayment graph, so the factory runs only when no instance exists yet for
     * that graph entry, and later destinations in the graph get the same model.
     */
    private val paymentViewModel by navGraphViewModels<PaymentViewModel>(R.id.navPayment) {
        CheckoutViewModelFactory(this)
    }

    /**
     * Builds the PaymentViewModel from the shared model and the argument bundle; requireArguments
     * throws when the fragment has no arguments, missing parcelable keys come back as null, and a
     * missing "discount" reads as 0.0.
     */
    private class CheckoutViewModelFactory(private val fragment: PaymentFragment) :
        ViewModelProvider.Factory {

        /**
         * Returns a PaymentViewModel for whatever class is requested, through an unchecked cast to
         * T.
         */
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            return PaymentViewModel(
                fragment.sharedViewModel.checkoutItems,
                fragment.sharedViewModel.catalogId,
                fragment.sharedViewModel.locale,
                fragment.requireArguments().getString("email"),
                fragment.requireArguments()
                    .getParcelable<ShippingAddress>("shipping_address"),
                fragment.requireArguments()
                    .getParcelable<CheckoutViewModel.ShippingFee>("shipping_fee"),
                fragment.requireArguments()
                    .getParcelable<ShippingMethod>("shipping_method"),
                fragment.requireArguments()
                    .getParcelable<VoucherPromo>("voucher"),
                fragment.requireArguments().getDouble("discount"),
                fragment.requireArguments().getParcelableArrayList("fee")
            ) as T
        }
    }

    private val binding by viewBinding(FragmentPaymentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        view.initToolbar(AppString.label_payment)

        val adapter = PaymentMethodAdapter(object : PaymentMethodAdapter.Listener {
            override fun onPaymentClick(payment: Payment2) {
                when (payment) {
                    is Payment2.Internal -> {
                        // The order is placed only from inside the processor callback, so nothing
                        // is redeemed unless PaymentProcessor calls back; custom field state is
                        // passed only when customFields holds a value, otherwise null.
                        PaymentProcessor.process(this@PaymentFragment, payment) {
                            paymentViewModel.paymentStateLd.value =
                                PaymentStatus.ExternalPayment(payment)
                            // Observed with viewLifecycleOwner, so result handling stops once this
                            // view is destroyed.
                            paymentViewModel.doRedemption2(
                                paymentViewModel.catalogType,
                                sharedViewModel.customFields.value?.let { sharedViewModel.customFieldsState.value }
                            ).observe(viewLifecycleOwner) { resource ->
                                handleOrderResult(this@PaymentFragment, payment, resource)
                            }
                        }
                    }

                    is Payment2.External -> {
                        // Copying this fragment's arguments in after the fee arguments carries
                        // email, shipping and voucher data forward, and on a key clash
                        // Bundle.putAll lets this fragment's value win.
                        paymentViewModel.paymentStateLd.value = PaymentStatus.ExternalPayment(payment)

                        val arguments = CheckoutFeeFragment.createArguments(sharedViewModel.isEditable)
                        arguments.putAll(this@PaymentFragment.arguments)
                        navigate(
                            R.id.action_paymentFragment_to_checkoutFeeFragment,
                            arguments
                        )
                        loader?.hide()
                    }

                    else -> {
                        // Any Payment2 that is neither Internal nor External ends here with an
                        // exception.
                        throw IllegalStateException("undefined payment type")
                    }
                }
            }

            override fun onSelectionChanged(
                internalPayment: Payment2.Internal?,
                externalPayment: Payment2.External?,
            ) {
                // Both selected gives SplitPayment, only internal gives InternalPayment, and an
                // external-only or empty selection falls back to PaymentIdle.
                paymentViewModel.paymentStateLd.value =
                    if (internalPayment != null && externalPayment != null) {
                        PaymentStatus.CompletedPayment.SplitPayment(
                            internalPayment,
                            externalPayment
                        )
                    } else if (internalPayment != null && externalPayment == null) {
                        PaymentStatus.CompletedPayment.InternalPayment(internalPayment)
                    } else {
                        PaymentStatus.PaymentIdle
                    }
            }
        })
        binding.paymentList.adapter = adapter

        // Continue Button
        binding.bContinue.setOnClickListener { view ->
            onFeeClicked(view)
        }

        binding.paymentContainer.setOnClickListener { view ->
            onCheckoutClicked(view)
        }

        binding.swipeRefresh.setOnRefreshListener {
            onRefreshRequested()
        }

        // Fills the format with the total quantity over all variants, e.g. quantities 2 and 3 give
        // 5.
        binding.remainingPaymentText.text = String.format(
            getString(AppString.desc_payment_total),
            paymentViewModel.itemVariant.sumOf { it.quantity }
        )

        paymentViewModel.getFormattedTotal().observe(viewLifecycleOwner) { note ->
            bindNoteText(binding, note)
        }

        paymentViewModel.adapterModel.observe(viewLifecycleOwner) { paymentList ->
            bindPaymentMethods(adapter, paymentList)
        }

        paymentViewModel.loadingState.observe(viewLifecycleOwner) { resource ->
            bindLoadState(binding, resource)
        }

        paymentViewModel.paymentStateLd.observe(viewLifecycleOwner) { paymentState ->
            bindWarningState(binding, paymentState)
        }

        paymentViewModel.totalPayLd.observe(viewLifecycleOwner) { amount ->
            bindTotalAmount(binding, amount)
        }
    }

    /**
     * Returns early when either the amount or the card detail is absent; the price is redrawn only
     * when totalPayLd emits, so a card detail that arrives later does not update it by itself.
     */
    private fun bindTotalAmount(binding: FragmentPaymentBinding, amount: Double?) {
        if (amount == null) return
        val cardDetail = paymentViewModel.cardDetail.value ?: return
        // The merchant's currency symbol and decimal count.
        val currencySymbol = cardDetail.merchant?.currencySymbol
        val decimalCount = cardDetail.merchant?.decimals
        binding.priceText.text =
            PriceFormatter.format(
                amount,
                currencySymbol,
                decimalCount
            )
    }

    /**
     * Idle collapses the panel; InternalPayment expands it with the mix warning and no continue
     * button; SplitPayment expands it with the continue button and no warning; ExternalPayment
     * leaves the views unchanged.
     */
    private fun bindWarningState(binding: FragmentPaymentBinding, paymentState: PaymentStatus?) {
        if (paymentState == null) return
        when (paymentState) {
            is PaymentStatus.PaymentIdle -> {
                binding.mixedPaymentLayout.setExpanded(false)
            }

            is PaymentStatus.ExternalPayment -> {

            }

            is PaymentStatus.CompletedPayment.InternalPayment -> {
                binding.mixedPaymentLayout.setExpanded(true)
                binding.lytWarningMixPayment.show()
                binding.bContinue.hide()
            }

            is PaymentStatus.CompletedPayment.SplitPayment -> {
                binding.mixedPaymentLayout.setExpanded(true)
                binding.bContinue.show()
                binding.lytWarningMixPayment.hide()
            }
        }
    }

    private fun bindLoadState(binding: FragmentPaymentBinding, resource: Resource<*>?) {
        // The spinner stays on only while the resource is Loading; success, error or null all stop
        // it.
        binding.swipeRefresh.isRefreshing = resource is Resource.Loading
        if (resource is Resource.Error) {
            showError(this, resource)
        }
    }

    /**
     * Chooses which selection the adapter shows: a non-idle status passes through, and an idle or
     * unset status may be replaced by a preselected internal method.
     */
    private fun bindPaymentMethods(
        adapter: PaymentMethodAdapter,
        paymentListState: PaymentListState?,
    ) {
        if (paymentListState == null) return
        val paymentState =
            (paymentViewModel.paymentStateLd.value ?: PaymentStatus.PaymentIdle).let {
                if (it == PaymentStatus.PaymentIdle) {
                    // Example: internal methods A and B both fail isSufficient, and A is the first
                    // available item allowing mix payment, so A is preselected as InternalPayment
                    // and the mix warning appears.
                    val paymentStates = paymentListState.items
                        .filterIsInstance<PaymentListState.Item>()
                    val defaultPayments = paymentStates.mapNotNull {
                        it.payment as? Payment2.Internal
                    }
                    // A mix payment is only preselected when no internal payment covers the total
                    val defaultPayment =
                        if (defaultPayments.firstOrNull { it.isSufficient() } == null) {
                            // If the first available mix-payment item is external, the cast gives
                            // null and the status stays idle.
                            paymentStates
                                .firstOrNull { it.payment.isAvailable && it.payment.allowMixPayment }
                                ?.payment as? Payment2.Internal
                        } else null

                    if (defaultPayment != null) {
                        PaymentStatus.CompletedPayment.InternalPayment(defaultPayment)
                    } else {
                        PaymentStatus.PaymentIdle
                    }
                } else it
            }
        // The preselected status goes only to the adapter and is not written back to
        // paymentStateLd.
        adapter.submitData(paymentListState, paymentState)
    }

    private fun bindNoteText(binding: FragmentPaymentBinding, cardSummaryNote: String?) {
        // A null note keeps whatever label text is already shown.
        if (cardSummaryNote == null) return
        binding.remainingPaymentLabel.text = cardSummaryNote
    }

    private fun onRefreshRequested() {
        paymentViewModel.refresh()
    }

    private fun onCheckoutClicked(view: View) {
        // A buy flow passes isConverted false plus the merchant currency; otherwise isConverted is
        // true and the currency is null, while decimals come from the merchant either way.
        val isBuy = paymentViewModel.isBuy
        val merchant = paymentViewModel.cardDetail.value?.merchant
        navigate(
            R.id.action_paymentFragment_to_checkoutItemFragment,
            CheckoutItemFragment.newInstance(
                isConverted = !isBuy,
                currency = if (isBuy) merchant?.currencySymbol else null,
                decimal = merchant?.decimals
            )
        )
    }

    private fun onFeeClicked(view: View) {
        // The continue button acts only on a split payment; in any other state the click does
        // nothing.
        if (paymentViewModel.paymentStateLd.value is PaymentStatus.CompletedPayment.SplitPayment) {
            val arguments = CheckoutFeeFragment.createArguments(sharedViewModel.isEditable)
            arguments.putAll(this@PaymentFragment.arguments)
            navigate(
                R.id.action_paymentFragment_to_checkoutFeeFragment,
                arguments
            )
            loader?.hide()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When request 212 returns, the host activity finishes with RESULT_OK, passing
        // redirect_wallet on as result_redirect_wallet, which is null when no data Intent came
        // back.
        if (requestCode == 212) {
            val isRedirectWallet = data?.getBooleanExtra("redirect_wallet", false)
            hostActivity()?.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("result_redirect_wallet", isRedirectWallet)
            })
            hostActivity()?.finish()
        }
    }

    companion object {
        /**
         * Kept in the companion with the fragment passed in explicitly, so it reads only that
         * fragment's state and helpers.
         */
        private fun handleOrderResult(
            fragment: PaymentFragment,
            payment: Payment2,
            resource: Resource<CreateOrderResponse>?,
        ) {
            // The loader is shown while loading and dismissed for every other resource, null
            // included.
            if (resource is Resource.Loading) {
                fragment.loader?.show()
            } else {
                fragment.loader?.dismiss()
            }

            if (resource is Resource.Success) {
                val order = resource.data

                val orderItems = order.items
                if (!orderItems.isNullOrEmpty()) {
                    val itemType = orderItems[0].itemType
                    // The event name comes from the first item's type, compared without case, and
                    // any unmatched type logs purchase_item.
                    val eventName = when {
                        itemType.equals(Item.ItemType.E_VOUCHER.value, ignoreCase = true) ->
                            "purchase_e_voucher"

                        itemType.equals(Item.ItemType.PHONE_CREDIT.value, ignoreCase = true) ->
                            "purchase_phone_credit"

                        itemType.equals(Item.ItemType.ELECTRIC.value, ignoreCase = true) ->
                            "purchase_electricity"

                        itemType.equals(Item.ItemType.E_WALLET.value, ignoreCase = true) ->
                            "purchase_e_wallet"

                        else ->
                            "purchase_item"
                    }

                    // The purchase event is logged only when the order has items, while the
                    // success screen below is tracked on every successful order.
                    AnalyticsTracker.instance.logEvent(
                        eventName,
                        AnalyticsTracker.BundleFactory.orderBundle(order)
                    )
                }

                AnalyticsTracker.instance.trackScreen(
                    viewName = "Transaction Success",
                    bundle = AnalyticsTracker.BundleFactory.orderBundle(order)
                )

                val vendor1 = order.vendors?.firstOrNull()

                // String?.equals treats a missing vendor or transaction type as no match, so those
                // orders go to the success dialog.
                if (vendor1?.transaction?.type.equals("egift", ignoreCase = true)) {
                    val details = vendor1?.vouchers

                    if (details != null) {
                        // Only a single-item egift order with vouchers opens
                        // PurchaseSuccessActivity; this function is called only from the internal
                        // payment branch, which is what the cast to Payment2.Internal depends on.
                        if (order.items?.size == 1) {
                            val args = PurchaseSuccessActivity.createArgs(
                                order,
                                (payment as Payment2.Internal).balance,
                            )

                            val intent = Intent(
                                fragment.requireActivity(),
                                PurchaseSuccessActivity::class.java
                            )
                                .putExtras(args)
                            fragment.startActivity(intent)
                            fragment.hostActivity()?.setResult(Activity.RESULT_OK)
                            fragment.hostActivity()?.finish()
                            // Returning here skips the success dialog, since the host activity has
                            // already been finished.
                            return
                        }
                    }
                }

                // Every other successful order, including egift orders with several items or no
                // vouchers, opens the success dialog.
                val args = PaymentSuccessFragment
                    .newArguments(order, fragment.sharedViewModel.isEditable)
                fragment.navigate(R.id.action_paymentFragment_to_dialog_success, args)
            } else if (resource is Resource.Error) {
                showError(fragment, resource)
            }
        }
    }
}
