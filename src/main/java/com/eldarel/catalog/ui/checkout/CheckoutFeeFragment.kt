/*
 * Shows the fee summary for a checkout paid through an external method and starts that payment.
 * onCreateView inflates the binding and subscribes the bind methods to PaymentViewModel LiveData
 * for payment state, totals, fees, email and loading. A pay click checks the email, saving it
 * through updateEmail when none is stored, and then calls onPaymentSelected. onPaymentSelected
 * creates the order with doRedemption2, and onOrderCreated chooses the next screen: the success
 * activity, a QR dialog, a Stripe card confirmation, a web payment page or transaction detail.
 * Stripe and web results come back through onActivityResult. orderResponse is set just before a
 * Stripe confirmation and is read again when its result arrives.
 */
package com.eldarel.catalog.ui.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.eldarel.catalog.ui.payment.WebPaymentActivity
import com.eldarel.catalog.ui.success.PurchaseSuccessActivity
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.tsumoro.R.string as AppStr
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.initToolbar
import com.eldarel.wallet.common.NativeHandler
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.datasource.model.Payment2
import com.eldarel.wallet.datasource.model.Payment2.Internal
import com.eldarel.wallet.datasource.model.Payment2.Internal.Wallet as Wallet2
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.ui.payment.PaymentSuccessFragment
import checkout.CheckoutViewModel
import com.eldarel.wallet.base.BaseFragment
import databinding.FragmentExternalFeeBinding
import checkout.payment.PaymentViewModel
import app.qris.QrPaymentDialog
import app.wallet.api.Resource
import checkout2.PaymentStatus
import app.analytics.PriceFormatter
import app.analytics.handleError
import app.analytics.handleResource
import app.analytics.hide
import app.analytics.show
import app.analytics.showMessage
import app.analytics.showToast
import app.format.EmailValidator
import kotlin.math.ceil

/**
 * vm is overridden to return paymentViewModel, so the base class works on the same
 * nav-graph-scoped instance as this fragment.
 */
class CheckoutFeeFragment : BaseFragment<PaymentViewModel>(R.layout.fragment_external_fee) {
    /**
     * Scoped to the host activity, so custom fields set on earlier screens of the same activity
     * are visible here.
     */
    private val checkoutViewModel: CheckoutViewModel by viewModels({ requireActivity() })
    /**
     * Scoped to the navPayment graph: every destination in that graph that asks for it gets this
     * instance, and it lives until the graph leaves the back stack.
     */
    val paymentViewModel: PaymentViewModel by navGraphViewModels(R.id.navPayment)
    override val vm: PaymentViewModel get() = paymentViewModel

    /**
     * Read lazily from the arguments built by createArguments and false when the key is absent. It
     * is passed to the web payment and success screens and echoed in result intents.
     */
    val redirectWallet by lazy {
        requireArguments().getBoolean(ARG_REDIRECT_WALLET, false)
    }

    /**
     * Built on first use. PaymentConfiguration is initialised with the value from
     * NativeHandler.getStripeApi() as publishable key, and only then is getInstance read, so the
     * init call must stay first.
     */
    private val stripe by lazy {
        PaymentConfiguration.init(requireActivity(), NativeHandler.getStripeApi())
        Stripe(
            requireActivity(),
            PaymentConfiguration.getInstance(requireActivity()).publishableKey
        )
    }
    /**
     * Holds the order whose card payment is being confirmed. It stays null unless
     * confirmWithPaymentMethod started a confirmation on this instance.
     */
    private var orderResponse: CreateOrderResponse? = null

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {
        // The binding is local rather than a field, so every listener and observer below captures
        // it or receives it as a parameter.
        val binding = FragmentExternalFeeBinding.inflate(inflater, group, false)

        val context = binding.root.context

        initToolbar(binding.root, AppStr.label_payment, false)

        paymentViewModel.policyLink.observe(
            viewLifecycleOwner, paymentViewModel.bindPolicyLink(
                binding.tvTermsAndPrivacy,
                binding.policyShimmer
            )
        )

        // Card detail is read once here, so numberFormat and currency stay fixed for all binders;
        // a later cardDetail change does not reach them.
        val card = paymentViewModel.cardDetail.value
        val merchant = card?.merchant

        // Both stay null while card detail has not loaded, and PriceFormatter then receives nulls.
        val currency = paymentViewModel.cardDetail.value?.merchant?.decimals
        val numberFormat = merchant?.currency

        // Opens the item screen, passing false and the merchant format values through
        // CheckoutItemFragment.newInstance.
        binding.changeItemButton.setOnClickListener { view ->
            navigate(
                R.id.action_checkoutFeeFragment_to_checkoutItemFragment,
                CheckoutItemFragment.newInstance(
                    false,
                    numberFormat,
                    merchant?.decimals
                )
            )
        }

        binding.payButton.setOnClickListener { view ->
            onPayClick(binding, context)
        }

        // Each observer is bound to viewLifecycleOwner, so it is dropped with the view and added
        // again on the next onCreateView.
        paymentViewModel.paymentStateLd.observe(
            viewLifecycleOwner
        ) {
            bindPaymentMethod(
                binding, numberFormat, currency, context, this, it
            )
        }
        paymentViewModel.totalAmountLd.observe(
            viewLifecycleOwner
        ) {
            bindPrice(binding, numberFormat, currency, it)
        }

        paymentViewModel.loadingState.observe(
            viewLifecycleOwner
        ) {
            bindDialogState(binding, this, it)
        }
        // Prepare fees
        paymentViewModel.convenienceFee.observe(
            viewLifecycleOwner
        ) {
            bindConvenienceFee(binding, numberFormat, currency, it)
        }

        paymentViewModel.totalPayLd.observe(
            viewLifecycleOwner
        ) {
            bindTotalBill(binding, numberFormat, currency, it)
        }
        paymentViewModel.email.observe(viewLifecycleOwner) {
            bindEmail(binding, it)
        }

        return binding.root
    }

    /**
     * Does nothing unless the current state is a PaymentOutcome. When the stored email is blank,
     * the typed email must be non-blank and pass EmailValidator before updateEmail saves it and
     * goes on; otherwise an error is set on emailLayout and no order is made.
     */
    private fun onPayClick(binding: FragmentExternalFeeBinding, context: Context) {
        val selectedPayment = (paymentViewModel.paymentStateLd.value as? PaymentStatus.PaymentOutcome) ?: return

        val user = paymentViewModel.emailInfo.value
        if (user?.email.isNullOrBlank()) {
            val email = binding.emailLayout.editText?.text?.toString()
            if (email.isNullOrBlank()) {
                binding.emailLayout.error =
                    context.resources.getString(AppStr.message_email_required)
            } else {
                if (EmailValidator.isValid(email)) {
                    updateEmail(binding, email, selectedPayment)
                } else {
                    binding.emailLayout.error =
                        context.resources.getString(AppStr.message_email_invalid)
                }
            }
        } else {
            onPaymentSelected(binding, selectedPayment)
        }

    }

    /**
     * Runs for each paymentStateLd emission. Null is ignored. Any other state that is not a
     * PaymentOutcome throws IllegalStateException, and so does an outcome whose
     * resolveExternalPayment returns null, so this screen expects an external method to be chosen
     * already.
     */
    private fun bindPaymentMethod(
        binding: FragmentExternalFeeBinding,
        numberFormat: String?,
        currency: Int?,
        context: Context,
        fragment: CheckoutFeeFragment,
        selectedPayment: PaymentStatus?
    ) {

        if (selectedPayment == null) {
            return
        }

        if (selectedPayment !is PaymentStatus.PaymentOutcome) {
            throw IllegalStateException("require external payment")
        }

        val externalPayment =
            selectedPayment.resolveExternalPayment() ?: throw IllegalStateException("require external payment")

        binding.paymentMethodText.text = externalPayment.name
        binding.paymentMethodIcon.setImageResource(externalPayment.iconRes)

        // The Stripe card group is visible only for a Stripe credit card, and postal code entry is
        // switched off on that card input.
        if (externalPayment.isStripeCreditCard) {
            binding.gStripe.show()
            binding.cardInput.postalCodeEnabled = false
        } else {
            binding.gStripe.hide()
        }

        // For CompletedPayment the payment is also read as an Internal one, and the mixed-pay
        // group shows how much of its balance is applied.
        if (selectedPayment is PaymentStatus.CompletedPayment) {
            binding.groupMixPay.show()

            val paymentError = selectedPayment.payment as Internal
            val paymentInternal = paymentError as? Internal
            val usePointExchange = paymentInternal?.isPointProgram ?: false

            // A Wallet2 balance is taken as it is, and other Internal types divide their balance
            // by conversionRate. Example: balance 500 with conversionRate 10 gives 50 usable,
            // which is rounded up with ceil before formatting.
            val conversionRate = when (paymentError) {
                is Wallet2 -> 1.0
                else -> paymentError.conversionRate
            }

            val useableBalance = paymentError.balance / conversionRate

            val amountStr = PriceFormatter.format(
                usePointExchange,
                false,
                ceil(useableBalance),
                numberFormat,
                currency
            )

            // The deducted amount is converted the other way: a Wallet2 balance is multiplied by
            // its conversionRate, and other types use the balance directly, so 500 stays 500.
            val discountAmount = when (paymentError) {
                is Wallet2 -> paymentError.balance * paymentError.conversionRate
                else -> paymentError.balance
            }

            val discountStr = PriceFormatter.format(
                false,
                false,
                ceil(discountAmount),
                numberFormat,
                currency
            )

            // The string resource is filled with amountStr first and discountStr second.
            binding.firstPayLabel.text = String.format(
                context.getString(AppStr.label_using_balance_or_point_conversion),
                amountStr,
                discountStr
            )

            // The deduction is shown as a negative line item.
            binding.firstPayText.text = "-$discountStr"
            // feeSumLd is observed only from this branch, so the remaining-payment text is filled
            // only after a CompletedPayment state has been bound.
            fragment.paymentViewModel.feeSumLd.observe(
                fragment.viewLifecycleOwner
            ) { sum ->
                bindSubtotal(binding, numberFormat, currency, sum)
            }
        } else {
            binding.groupMixPay.hide()
        }
    }

    /**
     * A null sum is ignored and the previous text stays.
     */
    private fun bindSubtotal(
        binding: FragmentExternalFeeBinding,
        numberFormat: String?,
        currency: Int?,
        amount: Double?
    ) {
        amount ?: return
        binding.remainingPaymentText.text = PriceFormatter.format(
            false,
            false,
            amount,
            numberFormat,
            currency
        )
    }

    /**
     * Converts the total into program units when the program has a positive conversionRate, isBuy
     * is false and the payment is not split. Example: price 20000 with rate 100 shows 200 in point
     * format; with isBuy true it shows 20000 as money.
     */
    private fun bindPrice(
        binding: FragmentExternalFeeBinding,
        numberFormat: String?,
        currency: Int?,
        price: Double?
    ) {
        price ?: return
        // Returns without updating while card detail is missing, so the total stays as it was
        // until the next totalAmountLd emission.
        val currentCard = paymentViewModel.cardDetail.value ?: return

        val conditions = currentCard.conditions
        val pointConversion = !paymentViewModel.isBuy
        val isCompleted = paymentViewModel.paymentStateLd.value is PaymentStatus.CompletedPayment

        // The !! is reached only after the same rate was checked to be non-null and positive,
        // which also keeps the division below from using zero.
        val multiplier = if ((currentCard.program.conversionRate ?: 0.0) > 0.0 && pointConversion && !isCompleted) {
            currentCard.program.conversionRate!!
        } else {
            1.0
        }

        val calculatedPrice = price / multiplier

        // Point (or stamp) formatting goes with the converted price; a split payment shows money.
        val usePointExchange = conditions.isPointProgram && pointConversion && !isCompleted

        // Decimals are shown only for stamp programs, and only under the same conversion
        // conditions.
        val showDecimal = conditions.isStamps && pointConversion && !isCompleted

        binding.totalAmountText.text = PriceFormatter.format(
            usePointExchange,
            showDecimal,
            calculatedPrice,
            numberFormat,
            currency
        )
    }

    /**
     * Maps loadingState to the inline progress bar. Error states also go to handleError, and other
     * non-loading states only hide the bar.
     */
    private fun bindDialogState(
        binding: FragmentExternalFeeBinding,
        fragment: CheckoutFeeFragment,
        state: Resource<*>?
    ) {
        if (state == null) {
            return
        }

        if (state is Resource.Loading) {
            binding.progressBar.show()
        } else {
            binding.progressBar.hide()
        }

        if (state is Resource.Error) {
            fragment.handleError(state)
        }

    }

    /**
     * A null fee counts as zero, and a zero fee hides both label and value instead of showing a
     * zero amount.
     */
    private fun bindConvenienceFee(
        binding: FragmentExternalFeeBinding,
        numberFormat: String?,
        currency: Int?,
        convenienceFee: Double?
    ) {
        // Resolve Nullable
        val fee = convenienceFee ?: 0.0

        if (fee == 0.0) {
            binding.lbConvenienceFee.hide()
            binding.tvConvenienceFee.hide()
        } else {
            binding.lbConvenienceFee.show()
            binding.tvConvenienceFee.show()

            binding.tvConvenienceFee.text = PriceFormatter.format(
                false,
                false,
                fee,
                numberFormat,
                currency
            )
        }
    }

    /**
     * A null bill is ignored and the previous text stays.
     */
    private fun bindTotalBill(
        binding: FragmentExternalFeeBinding,
        numberFormat: String?,
        currency: Int?,
        bill: Double?
    ) {
        bill ?: return
        binding.totalBillText.text = PriceFormatter.format(
            false,
            false,
            bill,
            numberFormat,
            currency
        )
    }

    private fun bindEmail(binding: FragmentExternalFeeBinding, email: String?) {
        // The email input is only shown while the user has no email yet
        binding.emailInputLayout.visibility = if (email.isNullOrBlank()) View.VISIBLE else View.GONE
        // The field is overwritten on every emission, so the stored value, or an empty one,
        // replaces anything the user typed.
        binding.emailLayout.editText?.setText(email)
    }

    /**
     * Observes the LiveData returned by updateEmail. The loader follows Loading, only Success goes
     * on to onPaymentSelected with the payment chosen at click time, and every state is passed to
     * handleResource.
     */
    private fun updateEmail(
        binding: FragmentExternalFeeBinding,
        email: String,
        selectedPayment: PaymentStatus.PaymentOutcome
    ) {
        paymentViewModel.updateEmail(email)
            .observe(viewLifecycleOwner) { state ->
                if (state is Resource.Loading) {
                    loader?.show()
                } else {
                    loader?.dismiss()
                }

                if (state is Resource.Success<*>) {
                    onPaymentSelected(binding, selectedPayment)
                }

                handleResource(state)
            }
    }

    /**
     * Returns quietly when no external payment resolves. For a Stripe card, null
     * paymentMethodCreateParams from the card widget shows an invalid-card message and no order is
     * created.
     */
    private fun onPaymentSelected(
        binding: FragmentExternalFeeBinding,
        selectedPayment: PaymentStatus.PaymentOutcome
    ) {

        val externalPayment = selectedPayment.resolveExternalPayment() ?: let {
            return
        }


        if (externalPayment.isStripeCreditCard &&
            (binding.cardInput.paymentMethodCreateParams == null)
        ) {
            showMessage(AppStr.message_error_invalid_credit_card)
        } else {
            // The custom fields state is sent only when customFields has a value, otherwise null.
            // Each click observes a fresh LiveData and passes every state to onOrderCreated.
            paymentViewModel.doRedemption2(paymentViewModel.catalogType, checkoutViewModel.customFields.value?.let { checkoutViewModel.customFieldsState.value }).observe(
                viewLifecycleOwner
            ) { state ->
                onOrderCreated(this, externalPayment, binding, state)
            }

        }

    }

    /**
     * Routes a created order, checked in this order: manual bank transfer, then a token payment
     * (QR dialog, Stripe card confirmation or web redirect), then everything else, which finishes
     * with transaction detail. Loading disables the pay button and shows the loader; any other
     * state, including null, enables it again.
     */
    private fun onOrderCreated(
        fragment: CheckoutFeeFragment,
        selectedPayment: Payment2.External,
        binding: FragmentExternalFeeBinding,
        state: Resource<CreateOrderResponse>?
    ) {
        if (state is Resource.Success) {
            val response = (state as Resource.Success<CreateOrderResponse>).data

            val firstOrderItem = response.payments?.firstOrNull()

            val firstOrderNo = firstOrderItem?.paymentMethod

            val orderPayment = response.tokenPayment
            val app = fragment.activity?.application as TadaApp
            // The card refresh flag is set for every successful order before routing; commit =
            // false applies the edit asynchronously.
            app.securePrefs.edit(commit = false) {
                putBoolean(PrefKey.FORCE_REFRESH_CARD.toString(), true)
            }

            val merchantPayment = firstOrderItem?.paymentChannel
            // Only the exact result manual_bank_transfer from the first payment's method and
            // channel leads to the success activity.
            val paymentResponse = Payment2.resolveManualTransfer(firstOrderNo, merchantPayment)
            if (paymentResponse == "manual_bank_transfer") {
                val currentCard = paymentViewModel.cardDetail.value
                val merchant = currentCard?.merchant
                val numberFormat = merchant?.currency
                val currency = merchant?.decimals
                val bundlePurchase = PurchaseSuccessActivity.createArgs(response, 0.0, numberFormat, currency)
                val intent = Intent(fragment.requireActivity(), PurchaseSuccessActivity::class.java)
                intent.putExtras(bundlePurchase)
                fragment.startActivity(intent)
                // RESULT_OK is set before finish so that the calling activity sees the success.
                fragment.activity?.setResult(Activity.RESULT_OK)
                fragment.activity?.finish()
            } else if (orderPayment != null) {
                val clientSecret = orderPayment.clientSecret

                if (selectedPayment.paymentMethod == "qris") {
                    // The first callback finishes with RESULT_OK, while the second finishes
                    // without setting a result.
                    QrPaymentDialog.newInstance(response,
                        {
                            fragment.activity?.let {
                                it.setResult(Activity.RESULT_OK)
                                it.finish()
                            }
                        },
                        {
                            fragment.activity?.finish()
                        }).show(fragment.requireActivity().supportFragmentManager, "qris_fragment")
                } else if (selectedPayment.isStripeCreditCard && clientSecret != null) {
                    confirmWithPaymentMethod(binding, clientSecret, response)
                } else {
                    val url = orderPayment.redirectUrl
                    // A blank redirect URL does nothing further, so the screen stays open with the
                    // button enabled again.
                    if (!url.isNullOrBlank()) {
                        // Gopay is tagged with its own name and other methods with the channel
                        // code. A non-blank tag is appended as a fragment, so a redirect URL u
                        // becomes u#gopay.
                        val method =
                            if (selectedPayment.paymentMethod == "gopay") "gopay" else selectedPayment.channel?.code
                        val deepLink = if (method.isNullOrBlank()) url else "$url#$method"

                        val intent = WebPaymentActivity.createIntent(
                            requireContext(), deepLink, null,
                            response.totalAmount,
                            fragment.redirectWallet,
                            response.orderNo ?: ""
                        )
                        intent.data = Uri.parse(deepLink)
                        // The cart is cleared before the web page opens, whatever the page later
                        // reports.
                        paymentViewModel.clearCart(
                            paymentViewModel.catalogType,
                            paymentViewModel.store?.id
                        )
                        // Request code 212 is matched in onActivityResult.
                        startActivityForResult(intent, 212)
                    }
                }
            } else {
                // Without a token payment the activity finishes with RESULT_OK, opening
                // transaction detail first when an order number is present.
                val orderNo = response.orderNo
                if (orderNo != null) {
                    val context = fragment.requireContext()
                    fragment.startActivity(
                        TrxDetailActivity.newIntentWithOrderNumber(
                            context,
                            orderNo
                        )
                    )
                }
                fragment.activity?.setResult(Activity.RESULT_OK)
                fragment.activity?.finish()
            }

        } else if (state is Resource.Error) {
            fragment.handleError(state)
        }

        if (state is Resource.Loading) {
            binding.payButton.isEnabled = false
            loader?.show()
        } else {
            binding.payButton.isEnabled = true
            loader?.dismiss()
        }
    }

    /**
     * Every result is first given to stripe.onPaymentResult, which handles only results of its own
     * payment confirmations. After that, request code 212 finishes the activity with RESULT_OK
     * whatever resultCode was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        stripe.onPaymentResult(requestCode, intent, object : ApiResultCallback<PaymentIntentResult> {
            override fun onError(e: Exception) {
                loader?.dismiss()
                showToast("Payment failed ${e.message}")
            }

            override fun onSuccess(result: PaymentIntentResult) {
                loader?.dismiss()
                val paymentIntent = result.intent
                val status = paymentIntent.status
                if (status == StripeIntent.Status.Succeeded) {
                    // Payment Intent Succeeded
                    // If payment is success, open purchase success page. Otherwise, stay on the checkout page.

                    paymentViewModel.clearCart(paymentViewModel.catalogType, paymentViewModel.store?.id)

                    // With a stored order response the success fragment is opened. Without one the
                    // activity finishes, and when redirectWallet is set the result carries
                    // result_redirect_wallet.
                    getCreateOrderResponse()?.let { orderResponse ->
                        navigate(
                            R.id.action_checkoutFeeFragment_to_paymentSuccessFragment,
                            PaymentSuccessFragment.newArguments(orderResponse, redirectWallet)
                        )
                    } ?: run {
                        if (redirectWallet) {
                            val data = Intent()
                            data.putExtra("result_redirect_wallet", redirectWallet)
                            activity?.setResult(Activity.RESULT_OK, data)
                            activity?.finish()
                        } else {
                            activity?.finish()
                        }
                    }

                } else {
                    // Any other status leaves the user on this screen and shows Stripe's last
                    // error message, or a generic text.
                    showToast(paymentIntent.lastPaymentError?.message ?: "Payment Failed")
                }
            }
        }
        )

        if (requestCode == 212) {
            val data = Intent()

            // This reads redirect_wallet from the returned intent and is null when no intent came
            // back.
            val redirectWallet = intent?.getBooleanExtra("redirect_wallet", false)
            data.putExtra("result_redirect_wallet", redirectWallet)

            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()

            // Transaction detail is started after finish was requested, using order_no from the
            // returned intent when it is present.
            if (intent != null) {
                intent.getStringExtra("order_no")
                    ?.let {
                        val context = requireContext()
                        startActivity(TrxDetailActivity.newIntentWithOrderNumber(context, it))
                    }
            }

        }
    }

    /**
     * Reads the card params again; if they are null now, the loader is only dismissed. Otherwise
     * the response is stored and confirmation starts with this fragment as host, so its result
     * comes back through onActivityResult.
     */
    private fun confirmWithPaymentMethod(
        binding: FragmentExternalFeeBinding,
        clientSecret: String,
        response: CreateOrderResponse
    ) {
        loader?.show()

        val paymentMethod = binding.cardInput.paymentMethodCreateParams
        if (paymentMethod != null) {
            val confirmParams =
                ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                    paymentMethod,
                    clientSecret
                )
            this.orderResponse = response
            stripe.confirmPayment(this, confirmParams)
        } else {
            loader?.dismiss()
        }

    }

    /**
     * Read by the Stripe success callback to decide between the success fragment and finishing the
     * activity.
     */
    fun getCreateOrderResponse() = orderResponse

    companion object {
        private const val ARG_REDIRECT_WALLET = "arg_redirect_wallet"

        /**
         * Builds the arguments that redirectWallet reads.
         */
        fun createArguments(redirectWallet: Boolean): Bundle {
            return bundleOf(
                ARG_REDIRECT_WALLET to redirectWallet
            )
        }
    }
}
