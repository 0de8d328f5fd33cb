/*
 * Shows the detail screen for an e-voucher transaction, filled from the activity-scoped
 * TransactionDetailViewModel whenever its detailState emits EVoucherSuccess; other states leave
 * the view as it is. A voucher counts as a merchant voucher when it carries a non-blank approval
 * code, and that flag picks the title source and which of the approval-code row or the
 * external-code list can appear. When the state also carries a detail object, the rating widget is
 * shown. A submitted rating is posted through the view model, logged to analytics when the server
 * accepts it, and followed by a refresh of the detail state.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.evoucher

import adapter.ExternalCodeAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.wallet.api.Resource
import app.binding.TransactionDetailBinding2
import com.eldarel.common.model.network.request.StoreRatingRequest
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.common.widget.LayoutTransactionRating
import com.eldarel.wallet.utils.view.viewBinding
import transactiondetail.TransactionDetailViewModel
import app.analytics.AnalyticsTracker
import app.analytics.DialogUtils
import app.analytics.PriceFormatter
import app.analytics.StringUtils
import app.analytics.TransactionUtils
import app.analytics.hide
import app.analytics.loadImage as loadImageFromUrl
import app.analytics.show
import kotlin.math.floor

class EVoucherTransactionDetailFragment :
    BaseFragment2(R.layout.fragment_transaction_detail_evoucher) {
    /**
     * Scoped to the activity rather than this fragment, so the detail state is shared with
     * anything else in the activity that uses this view model.
     */
    private val viewModel: TransactionDetailViewModel by viewModels(
            ownerProducer = { requireActivity() })
    private val binding by viewBinding(TransactionDetailBinding2::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.detailState.observe(viewLifecycleOwner) {
            if (it is TransactionDetailViewModel.DetailState.EVoucherSuccess) {
                val eVoucher = it.eVoucher

                val isMerchantVoucher = !eVoucher.approvalCode.isNullOrBlank()

                // A negative sign from getTypeSign marks money going out, so those transactions
                // draw the amount and type in the error colour; zero or positive draws them in
                // dark blue. A missing trxType is passed as an empty string.
                val minusAmountColor = if (TransactionUtils.TransactionMapper.getTypeSign(
                            eVoucher.trxType.orEmpty()
                    ) < 0) {
                    R.color.text_error
                } else {
                    R.color.text_color_dark_blue
                }

                val amountColor = ContextCompat.getColor(requireActivity(), minusAmountColor)

                // getTransactionTitle returns 0 when it has no string resource for the type (a
                // missing type is passed as "-"). The raw trxType is then shown instead, and when
                // that is null or blank the type row is hidden below.
                val typeResId = TransactionUtils.TransactionMapper.getTransactionTitle(eVoucher.trxType ?: "-")
                val type = if (typeResId != 0) { getString(typeResId) } else { eVoucher.trxType }
                binding.apply {
                    titleText.text = if (isMerchantVoucher) {
                        eVoucher.merchant?.name
                    } else {
                        eVoucher.program?.name
                    }
                    // context is read as nullable, so a detached fragment sets the date text to
                    // null instead of throwing.
                    dateText.text = context?.let { ctx ->
                        StringUtils.formatDate(ctx, eVoucher.trxTime)
                    }
                    locationText.text = eVoucher.store

                    voucherNameText.setContent(eVoucher.program?.name ?: "-")
                    voucherNameText.setContentStyle(1)

                    imageView.loadImageFromUrl(eVoucher.imageUrl, false)

                    amountText.text = PriceFormatter.format(
                            false,
                            false,
                            eVoucher.trxAmount
                    )
                    amountText.setTextColor(amountColor)

                    voucherCodeText.isVisible = !eVoucher.cardNo.isNullOrBlank()
                    voucherCodeText.setContent(eVoucher.cardNo ?: "-")
                    voucherCodeText.setContentStyle(1)

                    transactionIdText.isVisible = !eVoucher.trxNo.isNullOrBlank()
                    transactionIdText.setContent(eVoucher.trxNo ?: "-")
                    transactionIdText.setContentStyle(1)

                    voucherTypeText.isVisible = !type.isNullOrBlank()
                    voucherTypeText.setContent(type ?: "-")
                    voucherTypeText.setContentStyle(1)
                    voucherTypeText.setContentColor(amountColor)

                    // These rows are first toggled by the merchant flag alone, and the branch
                    // below then narrows the visible one further.
                    locationLayout.isVisible = isMerchantVoucher
                    approvalCodeText.isVisible = isMerchantVoucher
                    externalCodesLayout.isVisible = !isMerchantVoucher

                    voucherCodeText.isVisible = isMerchantVoucher
                    voucherNameText.isVisible = isMerchantVoucher

                    if (isMerchantVoucher) {
                        // An expired merchant voucher keeps its layout but hides the approval
                        // code.
                        approvalCodeText.isVisible =
                            !eVoucher.approvalCode.isNullOrBlank() && !eVoucher.isExpired
                        approvalCodeText.setContent(eVoucher.approvalCode ?: "-")
                        approvalCodeText.setContentStyle(1)
                    } else {
                        // Non-merchant vouchers list their external codes instead. The list is
                        // hidden when it is empty or the voucher has expired, and the adapter is
                        // rebuilt on every emission.
                        externalCodesLayout.isVisible =
                            eVoucher.externalCodes.isNotEmpty() && !eVoucher.isExpired
                        externalCodeList.layoutManager = LinearLayoutManager(
                                requireContext()
                        )
                        externalCodeList.adapter = ExternalCodeAdapter(eVoucher.externalCodes)
                    }

                    // Hidden on each emission, so a state without detail never leaves a rating
                    // widget visible from an earlier emission.
                    rating.hide()

                    // The screen is tracked on every EVoucherSuccess emission, so the refresh
                    // after a rating tracks it again.
                    AnalyticsTracker.instance.trackScreen(
                            viewName = "Transaction E-Voucher Detail",
                            bundle = AnalyticsTracker.BundleFactory.voucherHistoryBundle(eVoucher)
                    )

                    it.detail?.let { storeRating ->
                        rating.show()
                        rating.setRating(storeRating.rate.toFloat())
                        // The listener is replaced each time the state emits, so it always
                        // captures the current eVoucher.
                        rating.listener = (object : LayoutTransactionRating.OnSubmitListener {
                            override fun onSubmit(
                                rating: Float,
                                note: String?
                            ) {
                                // Partial stars are dropped, so 3.5 is sent as 3 and 4.9 as 4.
                                val resultRating = floor(rating).toInt()
                                // Each submit starts a new request and attaches a new observer to
                                // its LiveData, bound to the view lifecycle.
                                viewModel.postRating(
                                        StoreRatingRequest(
                                                eVoucher.id,
                                                resultRating,
                                                note
                                        )
                                ).observe(viewLifecycleOwner) {
                                    // The loader follows the request: it is shown while Loading
                                    // and dismissed for any other resource.
                                    if (it is Resource.Loading) {
                                        loader?.show()
                                    } else {
                                        loader?.dismiss()
                                    }
                                    // On Success the detail is refreshed whether or not the server
                                    // reported success, and the analytics event is logged only
                                    // when it did. Any resource other than Success is handed to
                                    // DialogUtils.showError.
                                    if (it is Resource.Success) {
                                        if (it.data.success) {
                                            AnalyticsTracker.instance.logEvent(
                                                    "rate_store",
                                                    Bundle().apply {
                                                        putAll(
                                                                AnalyticsTracker.BundleFactory.voucherHistoryBundle(
                                                                        eVoucher
                                                                )
                                                        )
                                                        putInt(
                                                                "rating",
                                                                resultRating
                                                        )
                                                    }
                                            )
                                        }

                                        viewModel.refresh()
                                    } else {
                                        DialogUtils.showError(
                                                this@EVoucherTransactionDetailFragment,
                                                it
                                        )
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }
}
