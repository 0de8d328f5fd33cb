/*
 * Shows a receipt for a completed point exchange order, built when the view is created from the
 * order and optional payment placed in the arguments by the companion's create bundle. Rows are
 * appended in a fixed order to one content layout: per-item payment rows, a date header, an
 * optional pending notice, the transaction id, a source block and a destination block. Back and
 * both detail actions finish the host activity with RESULT_OK, but only back adds the redirect
 * flag to the result intent.
 */
package com.eldarel.catalog.ui.category.pointExchange.sucess

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.eldarel.catalog.databinding.FragmentPointExchangeSuccessBinding
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.tsumoro.R as AppR
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.base.BackHandler
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.model.Payment2
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import components.ReceiptRowBuilder
import app.analytics.PlainNumberFormatter
import app.analytics.StringUtils
import com.eldarel.wallet.utils.view.viewBinding as fragmentViewBinding

class PointExchangeSuccessFragment : BaseFragment2(R.layout.fragment_point_exchange_success), ReceiptRowBuilder,
    BackHandler {
    private val binding by fragmentViewBinding(FragmentPointExchangeSuccessBinding::bind)

    companion object {
        private const val ARG_ORDER = "data-order"
        private const val ARG_PAYMENT_KEY = "arg-payment"
        private const val KEY_TO_HOME = "redirect-wallet"
        private const val KEY_RESULT_TO_HOME = "result_redirect_wallet"

        // Packs the three arguments read later: onViewCreated reads the order and payment, and
        // handleBack reads redirectWallet, which defaults to false.
        fun create(data: CreateOrderResponse, payment: Payment2?, redirectWallet:Boolean = false): Bundle {
            return bundleOf(
                ARG_ORDER to data,
                ARG_PAYMENT_KEY to payment,
                KEY_TO_HOME to redirectWallet
            )
        }
    }

    /**
     * Consumes back by returning true, so no default back handling runs after the host is finished
     * with the redirect flag under KEY_RESULT_TO_HOME.
     */
    override fun handleBack(): Boolean {
        val redirectWallet = requireArguments().getBoolean(KEY_TO_HOME, false)
        val intent = Intent().apply {
            putExtra(KEY_RESULT_TO_HOME, redirectWallet)
        }
        hostActivity?.setResult(Activity.RESULT_OK, intent)
        hostActivity?.finish()
        return true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        val arguments = requireArguments()
        // The order must be present, as create always puts it; a fragment started without these
        // arguments throws here.
        val data = arguments.getParcelable<CreateOrderResponse>(ARG_ORDER)!!
        val payment = arguments.getParcelable<Payment2?>(ARG_PAYMENT_KEY)

        // Each item yields one row whose icon source depends on the payment type; with no payment
        // the when gives null and nothing is added, so item rows appear only when a payment was
        // passed. Unnamed items fall back to "Point Exchange".
        data.items?.forEach {
            run {
                when (payment) {
                    is Payment2.External -> {
                        createPaymentItemView(
                            this,
                            it.name ?: "Point Exchange",
                            payment.iconRes,
                            it.description
                        )
                    }
                    is Payment2.Internal -> {
                        createImageItemView(
                            this,
                            it.name ?: "Point Exchange",
                            payment.image,
                            it.description
                        )
                    }
                    else -> null
                }
            }?.let { row -> binding.contentLayout.addView(row) }
        }
        binding.contentLayout.addView(createSpacerView(requireContext(), 0))

        binding.contentLayout.addView(createHeaderView(requireContext(), context?.let { StringUtils.format(it, data.createdAt) }))

        // Any null along this chain, or an empty vendor or integration list, counts as false, so
        // the notice appears only when the first vendor's first integration is explicitly enabled.
        val pointPending: Boolean = data.vendors?.firstOrNull()?.integrations?.firstOrNull()?.isEnabled == true
        if (pointPending)
            binding.contentLayout.addView(createNoticeView(
                requireContext(),
                requireContext(), getString(AppR.string.info_point_will_be_recieved_2x24)))
        binding.contentLayout.addView(
            createLabelValueRowFromText(
                requireContext(),
                requireActivity(),
                resources.getString(AppR.string.transaction_id),
                data.orderNumber
            )
        )
        binding.contentLayout.addView(createSpacerView(requireContext(), 16))
        // Only the first item is used, both for the debited amount here and for the exchange
        // target currency shown further down.
        val currency = data.items?.firstOrNull()
        val totalWallet = currency?.amount

        // The source block needs both values; for example, an amount of 1500 is shown as "-"
        // followed by PlainNumberFormatter's text for 1500.
        if ((payment != null) && (totalWallet != null)) {
            val labelFrom = getString(AppR.string.label_from).capitalize()
            binding.contentLayout.addView(createRowView(this, labelFrom, data.fromName))
            binding.contentLayout.addView(generateTextRow(requireContext(),
                getString(AppR.string.label_point_name), payment.name))
            binding.contentLayout.addView(generateTextRow(requireContext(),
                getString(AppR.string.amount), "-${ PlainNumberFormatter.format(totalWallet) }"))
            binding.contentLayout.addView(createSpacerView(requireContext(), 16))
        }

        val vendor = currency?.currency?.target
        val transaction = data.vendors?.firstOrNull()?.transaction
        // A missing integration or value falls back to 0.0, so the received row then shows "+"
        // with zero rather than being hidden.
        val pointValue: Double =  data.vendors?.firstOrNull()?.integrations?.
        firstOrNull()?.value ?: 0.00
        val accountNumber: String? = transaction?.accountNumber

        // The destination block depends only on the first vendor having a transaction,
        // independently of whether the source block was shown.
        if (transaction != null){
            binding.contentLayout.addView(createRowView(this, getString(AppR.string.label_exchange_to), vendor))
            // the airline's vendor (its adapter, as PaymentSuccessFragment knows it) sends to a member number, not a phone
            val accountLabel = if (transaction.adapterName == "GarudaMilesAdapter") AppR.string.label_member_number else AppR.string.phone_number
            binding.contentLayout.addView(generateTextRow(requireContext(), getString(accountLabel), accountNumber))
            binding.contentLayout.addView(generateTextRow(requireContext(), getString(AppR.string.label_received), "+${ PlainNumberFormatter.format(pointValue) }"))
        }
        binding.btnDetail.setOnClickListener {
            onDetailClick(data)
        }

        binding.detailLink.setOnClickListener {
            onDetailLinkClick()
        }
    }

    /**
     * Without an order number no detail screen opens, yet the host still finishes; this result
     * carries no redirect extra, unlike the one set by handleBack.
     */
    private fun onDetailClick(order: CreateOrderResponse) {
        order.orderNumber?.let {
            startActivity(TrxDetailActivity.newIntentWithOrderNumber(requireContext(), it))
        }
        hostActivity?.setResult(Activity.RESULT_OK)
        hostActivity?.finish()
    }

    // Forwards to the detail button so both views share one action.
    private fun onDetailLinkClick() {
        binding.btnDetail.performClick()
    }
}
