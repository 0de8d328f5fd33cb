/*
 * Builds a payment receipt screen from the CreateOrderResponse stored in the fragment arguments.
 * onViewCreated reads the order once, then appends rows to binding.content in a fixed order: item
 * summary, timestamp, optional note, amount, transaction ID, reference code, payment method and
 * merchant. The rows come from the RowBuilder helpers, with spacers between groups. Both buttons
 * share one exit path, which may open the transaction detail screen and then finishes the host
 * activity with RESULT_OK.
 */
package com.eldarel.wallet.ui.payment

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment3
import com.eldarel.wallet.databinding.FragmentPaymentSuccessBinding
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import app.analytics.PriceFormatter
import app.analytics.StringUtils
import app.qris.RowBuilder
import com.eldarel.wallet.utils.view.viewBinding

class PaymentSuccessFragment : BaseFragment3(R.layout.fragment_payment_success), RowBuilder {

    private val bindingDelegate = viewBinding(FragmentPaymentSuccessBinding::bind)
    private val binding: FragmentPaymentSuccessBinding by bindingDelegate

    companion object {
        /**
         * The "data-order" key must match the key read in onViewCreated, or the forced unwrap
         * there throws.
         */
        fun newArguments(
            data: CreateOrderResponse,
            redirectWallet: Boolean
        ): Bundle = bundleOf("data-order" to data, "redirect-wallet" to redirectWallet)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The !! throws a NullPointerException if the fragment was created without these arguments
        // or the parcelable is missing.
        val response =
            arguments?.getParcelable<CreateOrderResponse>("data-order")!!

        // Only the first payment is used. A null or empty payments list leaves payment null, which
        // skips the amount and payment method rows.
        val payment = response.payments?.firstOrNull()
        val isPoint = payment?.paymentType == "point"
        // The check is case-sensitive, so a label holding "Stamps" leaves isStamps false.
        val isStamps = payment?.label?.contains("stamps") ?: false

        // With more than one item, a single summary row is shown. For example, quantities 2 and 3
        // give "5" plus the items label. Null names are dropped before indexing, so the first two
        // names shown may come from later items.
        if ((response.items?.size ?: 0) > 1) {
            val totalItems = response.items?.sumOf { it.quantity } ?: 0
            val itemList = response.items?.mapNotNull { it.name }

            binding.content.addView(
                createLabelView(
                    itemList?.getOrNull(0),
                    itemList?.getOrNull(1),
                    getString(R.string.label_multiple_items),
                    "$totalItems ${getString(R.string.label_items)}"
                )
            )
            binding.content.addView(createSpacer(requireContext(), 16))
        } else {
            // This branch also runs for an empty or null list; with no item no row is added.
            response.items?.firstOrNull()?.let {
                // Only these four item types take a transaction reference from the first vendor.
                // Every other type passes null.
                val isNonMainItem =
                    (it.itemType == Item.ItemType.E_WALLET.code()
                            || it.itemType == Item.ItemType.ELECTRIC.code()
                            || it.itemType == Item.ItemType.PHONE_CREDIT.code()
                            || it.itemType == Item.ItemType.SUBSCRIPTION.code())
                val transactionId =
                    if (isNonMainItem) response.vendors?.firstOrNull()?.transaction?.reference else null

                // Subscription items use their own row, which receives neither the point and
                // stamps flags nor the transaction reference.
                if (it.itemType == Item.ItemType.SUBSCRIPTION.code()) {
                    binding.content.addView(createSubscriptionRow(this, it))
                } else {
                    binding.content.addView(
                        createItemRow(
                            this,
                            it.name,
                            it.subtitle,
                            it.price,
                            isPoint,
                            isStamps,
                            transactionId
                        )
                    )
                }
                binding.content.addView(createSpacer(requireContext(), 16))
            }
        }

        // The timestamp row is added on every path, even when the item section added nothing.
        binding.content.addView(
            createTimestampRow(requireContext(), context?.let { StringUtils.formatDate(it, response.time) })
        )

        // This comparison is case-sensitive, unlike the credit card check in the payment method
        // fallback below.
        if (payment?.code == "credit_card") {
            binding.content.addView(createSpacer(requireContext(), 0))
            binding.content.addView(
                createNoteView(this, getString(R.string.note_purchase_subscription))
            )
        }

        if (payment != null) {
            // For the GarudaMilesAdapter adapter, the amount comes from the first vendor's first
            // integration instead of the payment. A missing value becomes 0.0 before formatting.
            val amountValue =
                if (response.vendors?.firstOrNull()?.transaction?.adapterName == "GarudaMilesAdapter") response.vendors?.firstOrNull()?.integrations?.firstOrNull()?.amountValue
                else payment.amount

            binding.content.addView(createSpacer(requireContext(), 0))
            binding.content.addView(
                createAmountRow(
                    requireContext(),
                    PriceFormatter.formatAmount(isPoint, isStamps, amountValue ?: 0.0)
                )
            )
        }

        binding.content.addView(createSpacer(requireContext(), 0))

        binding.content.addView(
            requireContext().createHeader(
                requireActivity(),
                resources.getString(R.string.transaction_id),
                response.orderNumber
            )
        )

        // A null or empty vendors or integrations list skips the reference code row.
        val integration = response.vendors?.firstOrNull()?.integrations?.firstOrNull()

        // A blank reference code is treated the same as a missing one, so no row is added.
        if (integration != null && integration.referenceCode.isNullOrBlank().not()) {
            binding.content.addView(
                requireContext().createHeader(
                    requireActivity(),
                    resources.getString(R.string.label_reference_code),
                    integration.referenceCode,
                    false
                )
            )
        }

        if (payment != null) {
            // When the label is null or blank, a code matching "credit_card" in any case becomes
            // the localized credit card text; any other code is shown as-is. For example, an empty
            // label with the code "CREDIT_CARD" shows the localized text. If the code is also
            // blank, no row is added.
            var paymentMethod = payment.label
            val code = payment.code
            if (paymentMethod.isNullOrBlank()) {
                paymentMethod = if (code.equals("credit_card", true)) {
                    getString(R.string.label_payment_credit_card)
                } else {
                    code
                }
            }

            if (!paymentMethod.isNullOrBlank()) {
                binding.content.addView(createSpacer(requireContext(), 0))
                binding.content.addView(
                    requireContext().generateTextRow(
                        getString(R.string.label_payment_method),
                        paymentMethod.trim()
                    )
                )
            }
        }

        // The merchant always comes from the first item, even when the summary row covers several
        // items.
        val merchant = response.items?.firstOrNull()?.merchant
        if (!merchant.isNullOrBlank()) {
            binding.content.addView(
                requireContext().generateTextRow(
                    getString(R.string.label_merchant),
                    merchant.trim()
                )
            )
        }

        binding.close.setOnClickListener {
            // Clicking close runs the finish listener, so both buttons leave the screen the same
            // way.
            binding.finish.performClick()
        }

        binding.finish.setOnClickListener {
            // Without an order number, the detail screen is not opened, but the result is still
            // set and the activity still finishes.
            response.orderNumber?.let { orderNumber ->
                startActivity(
                    TrxDetailActivity.newIntentWithOrderNumber(
                        requireContext(),
                        orderNumber
                    )
                )
            }
            // The safe calls make both steps do nothing if the fragment is no longer attached to
            // an activity.
            activity?.setResult(RESULT_OK)
            activity?.finish()
        }
    }
}
