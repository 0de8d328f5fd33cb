/*
 * Shows a card-entry dialog that checks the card number, expiry month, expiry year and CVV, asks
 * the user to confirm, and then tokenises the card through Xendit or Stripe depending on the
 * gateway in the data-cc argument. The arguments set by newInstance supply the public key and the
 * payment data, and the whole bundle is also handed to CreditCardViewModel. Each token request
 * returns a Resource stream, observed on the view lifecycle, that shows or dismisses the loading
 * dialog and, on success, calls the matching constructor callback. The renewal switch state is
 * read at submit and carried through confirmation to the token request and the callback.
 */
package app.card

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.model.CcData
import com.eldarel.wallet.datasource.model.StripeToken
import com.eldarel.wallet.datasource.network.model.StripeResponse
import com.xendit.Models.Card
import com.xendit.Models.Token
import app.analytics.AnalyticsTracker
import app.analytics.hide
import app.analytics.setDrawableEndClickListener
import app.analytics.show
import app.analytics.showConfirmDialogForFragment
import app.analytics.showError
import app.binding.FragmentCreditCardBinding
import app.binding.RowItemPairTextBinding
import app.transaction.mapper.CardToken as XenditTokenResult
import app.wallet.api.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.LoadingDialog
import watcher.NextFieldWatcher
import watcher.CardDynamicRewardFragment
import watcher.ExpiryMonthWatcher
import watcher.ExpiryYearWatcher

/**
 * onXenditSuccess receives the token, the renewal switch state and the reference id.
 * onStripeSuccess receives the wrapped Stripe response and the switch state.
 */
class CardPaymentFragment(
    val onXenditSuccess: (Token, Boolean, String) -> Unit,
    val onStripeSuccess: (StripeToken, Boolean) -> Unit,
) : DialogFragment() {

    // Used by the fragment manager when it recreates the dialog; the callbacks are then empty.
    constructor() : this({ _, _, _ -> }, { _, _ -> })

    /**
     * Created on first use from requireContext(), so it can only be first touched while the
     * fragment is attached.
     */
    private val loader by lazy { LoadingDialog().create(requireContext()) }

    /**
     * The !! throws if api_key is missing. newInstance always puts it in the arguments.
     */
    private val apiKey by lazy { requireArguments().getString("api_key")!! }

    /**
     * This is null when the data-cc argument is absent, and every read below handles that except
     * the Xendit branch of submitPayment.
     */
    private val ccData by lazy { arguments?.getParcelable<CcData>("data-cc") }

    /**
     * Built once, on the first onStart. For data with programName "Gold" and a null amount, the
     * bundle holds only program_name. Without ccData it stays empty.
     */
    private val eventBundle  by lazy {
        Bundle().apply {
            ccData?.let { data ->
                if (!data.programName.isNullOrBlank()) {
                    putString("program_name", data.programName)
                }
                data.amount?.let { amt ->
                    putDouble("payment_amount", amt)
                }
            }

        }
    }

    /**
     * The whole arguments bundle reaches the view model, including programId, fees and currency,
     * which this class never reads itself.
     */
    private val viewModel by viewModel<CreditCardViewModel> { parametersOf(requireArguments()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is kept local and passed into each handler, so no field outlives the view.
        val binding = FragmentCreditCardBinding.inflate(inflater, container, false)
        // Price details update the terms text and its shimmer placeholder.
        viewModel.priceDetails
            .observe(viewLifecycleOwner, viewModel.termsObserver(binding.tvTermsAndPrivacy,binding.policyShimmer))

        binding.let {
            it.etCardNumber.addTextChangedListener(CardDynamicRewardFragment(it.etCardNumber, null))
            // Despite its name, cardNumberInput is read as the expiry month by validateForm and
            // submitPayment.
            it.cardNumberInput.addTextChangedListener(ExpiryMonthWatcher())
            it.etExpiryYear.addTextChangedListener(ExpiryYearWatcher())

            it.closeButton.setOnClickListener(::onCancelClick)
            it.payNowButton.setOnClickListener { v ->
                this.onSubmitClick(it, v)
            }

            // Links month to year and year to CVV, each with the count 2.
            it.cardNumberInput.addTextChangedListener(
                NextFieldWatcher(
                    it.etExpiryYear,
                    2
                )
            )
            it.etExpiryYear.addTextChangedListener(
                NextFieldWatcher(
                    it.etCVV,
                    2
                )
            )
            it.etCVV.setDrawableEndClickListener { _ ->
                it.tooltipCvv.show()
                it.vTooltip.show()
            }
            it.vTooltip.setOnClickListener { v ->
                this.onTooltipClick(
                    it,
                    v
                )
            }


            // Adds one row per billing pair, in list order, below any rows already in the layout.
            viewModel.billingItems.forEach { pair ->
                RowItemPairTextBinding.inflate(layoutInflater).also { row ->
                    row.name.text = pair.first
                    row.price.text = pair.second
                    it.pricesLayout.addView(row.root)
                }
            }

            it.billingPeriodText.text = String.format(
                getString(R.string.label_billing_recurring_info),
                ccData?.billingPeriod
            )

            val nextBillingDate = ccData?.nextBillingDate
            // The text is still set when blank, but the view stays hidden.
            it.nextBillingText.isVisible = !nextBillingDate.isNullOrBlank()
            it.nextBillingText.text =
                String.format(getString(R.string.label_next_billing_on), nextBillingDate)

            it.renewalSwitch.setOnCheckedChangeListener { v, checked ->
                onSaveCheckedChange(it, v, checked)
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any loader left showing when the fragment is destroyed mid-request.
        loader?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.instance.trackScreen(viewName = "Credit Card", bundle = eventBundle)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onSubmitClick(binding: FragmentCreditCardBinding, v: View) {
        // The switch value is passed as is, so `checked` downstream is true when the renewal
        // switch is on. That value becomes `isSaved` for Xendit and the Boolean passed to both
        // success callbacks.
        if (validateForm(binding)) showConfirmDialog(binding, binding.renewalSwitch.isChecked)
    }

    private fun onTooltipClick(binding: FragmentCreditCardBinding, v: View) {
        binding.tooltipCvv.hide()
        binding.vTooltip.hide()
    }

    private fun onSaveCheckedChange(binding: FragmentCreditCardBinding, v: CompoundButton, checked: Boolean) {
        if (checked) {
            binding.billingPeriodLayout.expand()
        } else {
            binding.billingPeriodLayout.collapse()
        }
    }

    /**
     * The layout hint serves as the field name in the message. A null layout or a missing hint
     * falls back to the generic empty-form message.
     */
    private fun getFieldError(layout: TextInputLayout?): String {
        val fieldName = layout?.hint
        return if (fieldName != null) {
            String.format(resources.getString(R.string.error_fill_field), fieldName.toString())
        } else {
            resources.getString(R.string.error_empty_form)
        }
    }

    /**
     * Strips spaces, so "4111 1111 1111 1111" becomes 16 digits and passes the length check.
     */
    private fun getCardNumber(binding: FragmentCreditCardBinding): String =
        binding.etCardNumber.text.toString().replace(" ", "").trim()

    /**
     * Every field is checked without stopping early, so all invalid fields show their errors at
     * once.
     */
    private fun validateForm(binding: FragmentCreditCardBinding): Boolean {
        val cardNumber = getCardNumber(binding)
        val expiryDate = binding.cardNumberInput.text.toString()
        // The "20" prefix means a single typed digit such as "7" gives "207", which fails the
        // four-character check. Two digits are required.
        val expiryYear = "20" + binding.etExpiryYear.text
        val cvv = binding.etCVV.text.toString()

        var isValid = true
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length < 16) {
            binding.etCardNumber.error = getFieldError(binding.cardNameLayout)
            isValid = false
        }
        if (TextUtils.isEmpty(expiryDate) || expiryDate.length < 2) {
            binding.cardNumberInput.error = getFieldError(binding.cardNumberLayout)
            isValid = false
        }
        if (TextUtils.isEmpty(expiryYear) || expiryYear.length < 4) {
            binding.etExpiryYear.error = getFieldError(binding.expiryMonthLayout)
            isValid = false
        }
        if (TextUtils.isEmpty(cvv) || cvv.length < 3) {
            binding.etCVV.error = getFieldError(binding.cvvLayout)
            isValid = false
        }

        return isValid
    }

    private fun submitPayment(binding: FragmentCreditCardBinding, checked: Boolean) {
        val gateway = ccData?.gateway
        // A blank gateway or a Xendit gateway is tokenised with Xendit, any other with Stripe
        if (gateway.isNullOrBlank() || gateway.contains("xendit", ignoreCase = true)) {
            // This branch requires ccData. An amount of 149.99 is sent as 149, and a null amount
            // is sent as 0.
            viewModel.xenditToken(
                publicKey = apiKey,
                amount = ccData!!.amount?.toInt() ?: 0,
                card = Card(
                    getCardNumber(binding),
                    binding.cardNumberInput.text.toString(),
                    "20" + binding.etExpiryYear.text,
                    binding.etCVV.text.toString(),
                ),
                isSaved = checked,
            ).observe(viewLifecycleOwner, Observer { handleXenditResult(checked, it) })
        } else {
            // Stripe gets the same four values as separate strings, with the year built using the
            // same "20" prefix.
            viewModel.stripeToken(
                publicKey = apiKey,
                creditCardNumber = getCardNumber(binding),
                creditCardExpMonth = binding.cardNumberInput.text.toString(),
                creditCardExpYear = "20" + binding.etExpiryYear.text,
                creditCardCvn = binding.etCVV.text.toString(),
            ).observe(viewLifecycleOwner, Observer { handleStripeResult(checked, it) })
        }
    }

    private fun handleXenditResult(checked: Boolean, event: Resource<XenditTokenResult>) {
        // Any state other than Loading hides the loader, so both success and error end the
        // spinner.
        if (event is Resource.Loading) {
            loader?.show()
        } else {
            loader?.dismiss()
        }

        if (event is Resource.Success) {
            // The switch state captured at submit is passed on unchanged, together with the token
            // result's reference id.
            onXenditSuccess(event.data.token, checked, event.data.referenceId)
        } else if (event is Resource.Error) {
            showError(event)
        }
    }

    private fun handleStripeResult(checked: Boolean, event: Resource<StripeResponse>) {
        if (event is Resource.Loading) {
            loader?.show()
        } else {
            loader?.dismiss()
        }

        if (event is Resource.Success) {
            val data = event.data
            // The Stripe response id becomes the token id, and the full response is kept alongside
            // it.
            onStripeSuccess(StripeToken(data.id, data), checked)
        } else if (event is Resource.Error) {
            showError(event)
        }
    }

    /**
     * Payment starts only on the positive button. The negative button just closes the prompt.
     */
    private fun showConfirmDialog(binding: FragmentCreditCardBinding, checked: Boolean) {
        showConfirmDialogForFragment(
            title = getString(R.string.confirmation),
            message = getString(R.string.dialog_content_input_data),
            textPositive = getString(R.string.button_process),
            onClickedPositive = { submitPayment(binding, checked) },
            textNegative = getString(R.string.button_cancel),
            onClickedNegative = {},
        )
    }

    companion object {
        /**
         * The callbacks live only in the instance. Everything else goes into the arguments, under
         * the keys read above and by the view model.
         */
        fun newInstance(
            apiKey: String,
            onSuccess: (Token, Boolean, String) -> Unit,
            onStripeSuccess: (StripeToken, Boolean) -> Unit,
            ccData: CcData,
            programId: String,
            fees: List<FeesResponse>,
            currencyCode: String,
        ) = CardPaymentFragment(onSuccess, onStripeSuccess).also {
            it.arguments = bundleOf(
                "api_key" to apiKey,
                "data-cc" to ccData,
                "arg_programId" to programId,
                "arg_fee" to fees,
                "arg-currency" to currencyCode,
            )
        }
    }
}
