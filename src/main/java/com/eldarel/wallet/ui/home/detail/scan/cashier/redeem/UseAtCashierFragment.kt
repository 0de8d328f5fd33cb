/*
 * Lets the user enter an amount, pick one payment balance and submit a redeem at a cashier. On
 * view creation it wires the payment list and pay button, builds a single-select SelectionTracker
 * over the list, and then loads the available balances through the view model, preselecting the
 * first. Pressing pay turns the entered amount and the selected balance into a
 * RedeemCashierRequest. On success it navigates to RedeemCashierFragment with the response and
 * cashier data. The tracker's observer and selectedBalance work together so that a chosen balance
 * cannot be cleared.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier.redeem

import app.analytics.AnalyticsTracker
import app.analytics.parseAmount
import app.analytics.showKeyboard
import app.analytics.showError as showResourceError
import app.analytics.showSnackbar as snackBarError
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.wallet.api.Resource
import app.attachment.fragmentCardDetailScope
import app.carddetail.toBalanceModels
import com.eldarel.common.model.network.request.RedeemCashierRequest
import com.eldarel.common.model.network.request.RedeemInfoRequest
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment3
import com.eldarel.wallet.datasource.model.BalanceModel
import com.eldarel.wallet.datasource.model.CashierData
import payment.PaymentAdapter
import payment.PaymentItemDetailsLookup
import payment.PaymentKeyProvider
import redeem.UseAtCashierViewModel
import com.eldarel.wallet.utils.view.viewBinding
import org.koin.androidx.viewmodel.scope.getViewModel

class UseAtCashierFragment : BaseFragment3(R.layout.fragment_use_at_cashier) {
    private val binding by viewBinding(UseAtCashierBinder)
    /**
     * Resolved lazily from the card detail scope, so the view model is created only on first use.
     */
    private val viewModel by lazy {
        fragmentCardDetailScope().getViewModel(this, UseAtCashierViewModel::class, null, null)
    }
    /**
     * Built once, on first access, from the card detail the view model holds at that moment; if it
     * is still null then, the bundle stays empty for every later tracking call.
     */
    private val cardBundle: Bundle by lazy {
        Bundle().apply {
            viewModel.cardDetail.value?.let {
                putAll(AnalyticsTracker.BundleFactory.cardDetailBundle(it))
            }
        }
    }
    private val cashierData by lazy {
        arguments?.getParcelable<CashierData>(USE_AT_CASHIER_REDEEM_FLAG)
    }
    /**
     * The last balance the tracker reported as selected; it is used to restore the selection when
     * the selection empties.
     */
    private var selectedBalance: BalanceModel? = null
    private val paymentAdapter = PaymentAdapter()

    /**
     * Built for each new view because it needs the RecyclerView from the binding, so it must not
     * be touched before the view exists.
     */
    private lateinit var trackerSelectPayment: SelectionTracker<BalanceModel>

    /**
     * The single-select predicate allows at most one selected BalanceModel; keys are BalanceModel
     * objects, kept as Parcelables in saved state.
     */
    private fun buildPaymentTracker(): SelectionTracker<BalanceModel> = run {
        SelectionTracker.Builder(
            "my-selection-id",
            binding.rvPaymentMethods,
            PaymentKeyProvider(paymentAdapter),
            PaymentItemDetailsLookup(binding.rvPaymentMethods),
            StorageStrategy.createParcelableStorage(BalanceModel::class.java)
        ).withSelectionPredicate(
            SelectionPredicates.createSelectSingleAnything()
        ).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar(view, R.string.transaction_cashier)
        AnalyticsTracker.instance.trackScreen(viewName = "Cashier Payment", bundle = cardBundle)
        // The list must be set up before the tracker, which needs the RecyclerView and the
        // adapter's key provider. loadRedeemInfo comes last because its result selects through the
        // adapter's tracker.
        setupPaymentList()
        setupPaymentTracker()
        loadRedeemInfo()
        binding.etAmount.run { requestFocus(); showKeyboard() }
    }

    private fun loadRedeemInfo() {
        // orderId is always 0 and trigger is fixed; the merchant and cashier ids are null when no
        // CashierData was read.
        viewModel.getListBalance(
            body = RedeemInfoRequest(
                merchantId = cashierData?.merchantId,
                cashierId = cashierData?.cashierId,
                orderId = 0,
                trigger = "Inventory"
            )
        ).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    // When the fragment has no context, the result is dropped.
                    context?.run {
                        paymentAdapter.setItems(
                            result.data.toBalanceModels(
                                this,
                                cashierData?.isWalletAllowed ?: false
                            )
                        )
                        // When items are present, the first one is selected, which drives
                        // onItemStateChanged to fill the amount text; an empty list disables pay
                        // because nothing can be selected.
                        if (paymentAdapter.items.isNotEmpty()) {
                            paymentAdapter.tracker?.select(paymentAdapter.items[0])
                            binding.payButton.isEnabled = true
                        } else {
                            binding.payButton.isEnabled = false
                        }
                    }
                }

                else -> showResourceError(result)
            }
        }
    }

    private fun setupPaymentTracker() {
        trackerSelectPayment = buildPaymentTracker()
        trackerSelectPayment.apply {
            addObserver(object : SelectionTracker.SelectionObserver<BalanceModel>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    // Keep the last chosen payment method selected when the selection empties.
                    if (trackerSelectPayment.selection.size() == 0) {
                        // With no earlier selection, selectedBalance is null and the selection
                        // stays empty.
                        selectedBalance?.let { trackerSelectPayment.select(it) }
                    }
                }

                override fun onItemStateChanged(key: BalanceModel, selected: Boolean) {
                    super.onItemStateChanged(key, selected)
                    // Only selections are remembered, so a deselection never clears
                    // selectedBalance.
                    if (selected) {
                        selectedBalance = key
                    }

                    // This runs for both selection and deselection, so the texts reflect whichever
                    // key changed state last.
                    binding.run {
                        amountText.text = key.textAmount
                        indicatorPointText.isInvisible = !key.isPoint
                    }
                }
            })
        }
        // Handing the tracker to the adapter lets loadRedeemInfo select through
        // paymentAdapter.tracker.
        paymentAdapter.tracker = trackerSelectPayment
    }

    private fun setupPaymentList() {
        binding.apply {
            rvPaymentMethods.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                adapter = paymentAdapter
            }

            payButton.setOnClickListener {
                val amountStr = binding.etAmount.text.toString()
                // Blank input and the exact text 0 are rejected; any other text goes to
                // parseAmount.
                if (amountStr.isNotBlank() && amountStr != "0") {
                    // Under the single-select predicate this is the only selected balance; if
                    // nothing is selected, the click does nothing.
                    val selectedBalance = trackerSelectPayment.selection.firstOrNull()

                    selectedBalance?.run {
                        // Wallet balances send WALLET_TYPE with their balanceType as
                        // paymentSource; other balances send BALANCE_TYPE with a null source.
                        viewModel.redeem(
                            RedeemCashierRequest(
                                merchantId = cashierData?.merchantId,
                                storeId = cashierData?.storeId,
                                trxAmount = parseAmount(amountStr),
                                cashierId = cashierData?.cashierId,
                                paymentType = if (isWallet) WALLET_TYPE else BALANCE_TYPE,
                                paymentSource = if (isWallet) balanceType else null
                            )
                        ).observe(viewLifecycleOwner) {
                            // The loader shows while loading and is dismissed on every other
                            // state, before the result is handled below.
                            when (it) {
                                is Resource.Loading -> loader?.show()
                                else -> loader?.dismiss()
                            }
                            when (it) {
                                is Resource.Success -> {
                                    AnalyticsTracker.instance.trackScreen(
                                        viewName = "Cashier Success",
                                        bundle = cardBundle
                                    )
                                    // This path always passes true as the flag, so the result
                                    // screen opens on its success layout.
                                    navigate(
                                        R.id.action_useAtCashier_to_redeemCashier,
                                        RedeemCashierFragment.createArguments(true, it.data, cashierData)
                                    )
                                }

                                else -> showResourceError(it)
                            }
                        }
                    }
                } else {
                    snackBarError(R.string.please_fill_amount_transaction)
                }
            }

            merchantNameText.text = cashierData?.storeName
            merchantAddressText.text = cashierData?.storeAddress
            // The merchant lines are hidden when CashierData is missing or the field is blank.
            merchantNameText.isVisible = !cashierData?.storeName.isNullOrBlank()
            merchantAddressText.isVisible = !cashierData?.storeAddress.isNullOrBlank()
        }
    }

    companion object {
        /**
         * Values for RedeemCashierRequest.paymentType, chosen by BalanceModel.isWallet.
         */
        private const val WALLET_TYPE = "wallet"
        private const val BALANCE_TYPE = "balance"
    }
}
