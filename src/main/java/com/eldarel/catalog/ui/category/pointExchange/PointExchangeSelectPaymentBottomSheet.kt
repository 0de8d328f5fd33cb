/*
 * Shows a bottom sheet where the user picks how to pay for a point exchange, using a view model
 * scoped to the point-exchange navigation graph. The fragment observes the view model's payments
 * state and passes each loaded list, plus the merchant's decimal places, to an inner adapter. The
 * adapter reorders payments so rows sharing a title sit together under one header. It binds
 * internal and external payments with different row layouts. Tapping an enabled row closes the
 * sheet and writes the choice into the shared view model's selected-payment live data.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseBottomSheet
import com.eldarel.wallet.datasource.model.Payment2
import app.format.RoundingUtil
import app.pointexchange.PointExchangeViewModel
import app.binding2.PointExchangeRowBinding
import app.binding2.PointExchangeSelectPaymentBinding
import app.binding2.RowPaymentExternalPointBinding
import app.analytics.PlainNumberFormatter
import app.analytics.PriceFormatter
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.setViewEnabled
import app.analytics.show
import kotlin.math.floor

class PointExchangeSelectPaymentBottomSheet : BaseBottomSheet() {
    /**
     * Scoped to the navigation graph rather than to this fragment, so the payment written here can
     * be read by other destinations in the same graph after the sheet closes.
     */
    private val viewModel: PointExchangeViewModel by navGraphViewModels(
        com.eldarel.tsumoro.catalog.R.id.catalog_point_exchange_navigation
    )

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PointExchangeSelectPaymentBinding.inflate(inflater, container, false)

        binding.ivClose.setOnClickListener { onBackClicked(it) }

        // The variant price and minimum price are read once, when the view is created; internal
        // rows use them to work out each row's minimum-amount threshold.
        val adapter = PaymentAdapter(
            viewModel.selectedVariant.price,
            viewModel.minimumPrice
        ) { payment ->
            findNavController()
                .navigateUp()
            // The sheet is dismissed first, then the chosen payment is published, so observers of
            // the live data react after navigation has been requested.
            viewModel.selectedPaymentLive.value = payment
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )

        // Bound to the view lifecycle, so updates stop when the sheet's view is destroyed, even if
        // the graph-scoped view model lives on.
        viewModel.state.observe(viewLifecycleOwner, { state ->
            updatePayments(adapter, this, binding, state)
        })

        return binding.root
    }


    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun updatePayments(
        adapter: PaymentAdapter,
        bottomSheet: PointExchangeSelectPaymentBottomSheet,
        binding: PointExchangeSelectPaymentBinding,
        state: PointExchangeViewModel.PaymentsState?
    ) {
        // A null state is ignored; any state other than Loaded leaves the current rows and warning
        // untouched.
        state ?: return
        if (state is PointExchangeViewModel.PaymentsState.Loaded) {
            val items = state.list
            // Null when the card detail or merchant is not loaded yet; the adapter treats null
            // like zero and floors displayed balances.
            val decimalPlaces =
                bottomSheet.viewModel.pointsRepository.cardDetail.value?.merchant?.decimalPlaces
            adapter.submitPayments(
                items,
                decimalPlaces
            )
            val internalPayments = items.filterIsInstance<Payment2.Internal>()
            val selectedVariant = bottomSheet.viewModel.selectedVariant

            // Example: internal balances 50 and 80 with price 100 give false, so the warning
            // shows; with no internal payments at all the warning stays hidden.
            val isEnoughBalance = internalPayments.isNotEmpty() && internalPayments.any {
                it.balance >= selectedVariant.price
            }
            if (!isEnoughBalance && internalPayments.isNotEmpty()) {
                binding.tvInfoBalanceNotEnough.show()
            } else {
                binding.tvInfoBalanceNotEnough.hide()
            }
        }
    }

    /**
     * maxAmount and minAmount only feed the minimum threshold of internal rows; decimalPlaces only
     * decides whether their displayed balance is floored.
     */
    private inner class PaymentAdapter(
        val maxAmount: Double,
        val minAmount: Double,
        val onItemClick: (Payment2) -> Unit
    ) : RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder>() {
        private var items: List<Payment2> = emptyList()
        var decimalPlaces: Int? = null

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(i: Int): Int {
            // Internal payments use type 2 and every other payment uses type 3; onCreateViewHolder
            // must accept exactly these two values.
            return if (items[i] is Payment2.Internal) 2 else 3
        }

        override fun onBindViewHolder(holder: PaymentViewHolder, i: Int) {
            holder.bind5(items[i], i)
        }

        /**
         * The parameter here is the view type from getItemViewType, not a position.
         */
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): PaymentViewHolder {
            return when (i) {
                2 -> InternalPaymentViewHolder(parent)
                3 -> ExternalPaymentViewHolder(parent)
                else -> throw IllegalStateException("undefined type")
            }
        }

        fun submitPayments(list: List<Payment2>, decimalPlaces: Int?) {
            // groupBy keeps the order in which titles first appear and the order inside each
            // group, so [A1, B1, A2] becomes [A1, A2, B1], and only A1 and B1 get showTitle set.
            val groupedByType = list.groupBy { it.title }
            val updatedList = mutableListOf<Payment2>()
            groupedByType.keys.forEach { type ->
                val group = groupedByType[type] ?: return@forEach
                group.forEachIndexed { i, payment ->
                    payment.showTitle = i == 0
                    updatedList.add(payment)
                }
            }
            this.items = updatedList
            this.decimalPlaces = decimalPlaces
            // The whole list is redrawn, because the regrouping can move any row.
            notifyDataSetChanged()
        }

        abstract inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            abstract fun bind5(payment: Payment2, i: Int)
        }

        inner class ExternalPaymentViewHolder(parent: ViewGroup) :
            PaymentViewHolder(
                RowPaymentExternalPointBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            ) {
            private val binding = RowPaymentExternalPointBinding.bind(itemView)

            override fun bind5(payment: Payment2, i: Int) {
                // The cast relies on every non-internal item being External, since view type 3
                // covers all other subtypes.
                payment as Payment2.External
                val context = binding.root.context
                // External rows stay clickable even when unavailable; only the overlay and error
                // text mark them as unavailable.
                binding.root.setOnClickListener {
                    onItemClick(payment)
                }
                binding.overlayLayout.visibility = if (payment.isAvailable) View.GONE else
                    View.VISIBLE

                binding.titleText.visibility = if (payment.showTitle) View.VISIBLE else View.GONE
                binding.titleText.text = resolveTypeLabel(context, payment.title)

                binding.nameText.text = payment.name

                // Error text appears only for an unavailable payment that carries a non-blank
                // message.
                if (!payment.isAvailable && !payment.errorMessage.isNullOrBlank()) {
                    binding.errorText.show()
                    binding.errorText.text = payment.errorMessage
                } else {
                    binding.errorText.hide()
                }

                payment.iconRes.let {
                    binding.image.setImageResource(it)
                }
            }
        }

        inner class InternalPaymentViewHolder(parent: ViewGroup) :
            PaymentViewHolder(
                PointExchangeRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            ) {
            private val binding = PointExchangeRowBinding.bind(itemView)

            override fun bind5(payment: Payment2, i: Int) {
                payment as Payment2.Internal
                val context = binding.root.context
                // Wallet amounts are converted and rounded up to the scale of the converted max amount
                val minAmountValue = if (payment is Payment2.Internal.Wallet) {
                    // Example: with maxAmount 100, minAmount 15 and a rate of 2, maxValue is 50
                    // and minValue is 7.5, which is then rounded up at the scale findScale reports
                    // for 50. Non-wallet internal payments compare the unconverted minAmount
                    // directly.
                    val maxValue = maxAmount / payment.conversionRate
                    val minValue = minAmount / payment.conversionRate

                    val decimalPlaces = RoundingUtil.findScale(maxValue).first
                    RoundingUtil.roundUpTo(minValue, decimalPlaces.toDouble())
                } else {
                    minAmount
                }
                val isEnough = payment.balance >= minAmountValue
                // Both branches set the enabled state, colours, listener and hint because holders
                // are recycled. Clearing the listener below stops a disabled row from keeping a
                // click handler from an earlier bind.
                if (payment.isAvailable && isEnough) {
                    binding.root.setViewEnabled(true)
                    binding.tvBalance.setTextColor(
                        ContextCompat.getColor(context, R.color.text_primary)
                    )
                    binding.tvName.setTextColor(
                        ContextCompat.getColor(context, R.color.text_primary)
                    )
                    binding.root.setOnClickListener {
                        onItemClick(payment)
                    }
                    binding.tvMinAmount.hide()
                } else {
                    binding.root.setViewEnabled(false)
                    binding.tvBalance.setTextColor(
                        ContextCompat.getColor(context, R.color.text_tertiary)
                    )
                    binding.tvName.setTextColor(
                        ContextCompat.getColor(context, R.color.text_tertiary)
                    )
                    binding.root.setOnClickListener(null)

                    // The minimum hint is shown only if the formatter yields visible text;
                    // otherwise it is hidden, so no empty label is left.
                    val minText = PlainNumberFormatter.formatDecimalValue(minAmountValue)
                    if (minText.isNotBlank()) {
                        binding.tvMinAmount.show()
                        binding.tvMinAmount.text =
                            buildSpannedString {
                                append(context.getString(R.string.error_minimum_to_be_converted_value))
                                bold { append(minText) }
                            }
                    } else {
                        binding.tvMinAmount.hide()
                    }
                }

                binding.tvName.text = payment.name

                binding.tvBalanceTitle.apply {
                    // Only the first row of each title group, as flagged in submitPayments, shows
                    // the header.
                    visibility = if (payment.showTitle) View.VISIBLE else View.GONE
                    text = resolveTypeLabel(context, payment.title)
                }

                binding.ivCard.loadImage(payment.image, placeholder = R.drawable.no_image_default)

                val truncatedBalance = run {
                    // Wallet balances are shown as stored, while other internal balances are
                    // divided by their conversion rate. Example: balance 250 at rate 3 gives
                    // 83.33, shown as 83 when decimalPlaces is null or zero, and kept as 83.33
                    // when it is 2.
                    val rate = if (payment is Payment2.Internal.Wallet) 1.0 else payment.conversionRate
                    val balance = payment.balance / rate
                    if ((decimalPlaces ?: 0) <= 0) {
                        floor(balance)
                    } else {
                        balance
                    }
                }
                // A name starting with "stamps" in any letter case takes priority over the
                // point-program flag; anything else is formatted as currency.
                if (payment.name.startsWith(
                        "stamps",
                        ignoreCase = true
                    )
                ) {
                    binding.tvBalance.text = PriceFormatter.formatStamp(truncatedBalance)
                } else if (payment.isPointProgram) {
                    binding.tvBalance.text = PriceFormatter.formatPoint(truncatedBalance)
                } else {
                    binding.tvBalance.text = PriceFormatter.formatCurrency(truncatedBalance)
                }
            }
        }

        /**
         * Several raw titles share one label, so groups such as "bank_transfer" and
         * "virtual_account" each get their own header with the same text. Any unrecognised title
         * falls back to the generic "other" label.
         */
        private fun resolveTypeLabel(context: Context, type: String): String {
            return when (type) {
                "bank_transfer", "virtual_account" -> context.getString(R.string.label_payment_online_banking)
                "credit_card" -> context.getString(R.string.label_payment_credit_card)
                "ewallet", "e_wallet" -> context.getString(R.string.label_e_wallet)
                "tada" -> context.getString(R.string.label_payment_point_or_balance)
                else -> context.getString(R.string.text_other)
            }
        }
    }
}
