/*
 * Shows a bottom sheet listing checkout items with their per-item fees, followed by order-level
 * fee totals, shipping, discount and the overall total. The fragment reads the conversion flag,
 * currency and decimal places from its arguments and takes its data from a PaymentViewModel scoped
 * to the payment navigation graph. Item state flows from the view model's LiveData into
 * CheckoutItemAdapter, which passes each row to PaymentRowViewHolder. The fee, shipping and
 * discount rows are built once from the view model's current values when the view is created,
 * while the item list and total follow their observers.
 */
package com.eldarel.catalog.ui.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PriceFormatter
import app.analytics.PlainNumberFormatter
import app.analytics.StringUtils
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show
import app.binding2.CheckoutItemBinding
import binding.RowItemCheckoutPaymentBinding
import views.FeeViews
import decor.ItemDividerDecoration
import checkout.payment.PaymentViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.tsumoro.catalog.R
import com.eldarel.tsumoro.R.string as AppString
import com.eldarel.tsumoro.R.style as AppStyle

class CheckoutItemFragment : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_CURRENCY = "arg-currency"
        private const val ARG_DECIMAL = "arg-decimal"
        private const val ARG_IS_CONVERTED = "arg-isConverted"
        /**
         * Returns only an argument Bundle, not a fragment, so the caller must attach it as the
         * fragment's arguments; the keys must match those read in onCreateView.
         */
        fun newInstance(isConverted: Boolean, currency: String?, decimal: Int?) = bundleOf(
            ARG_IS_CONVERTED to isConverted,
            ARG_CURRENCY to currency,
            ARG_DECIMAL to decimal
        )
    }

    // The view model is shared across the payment navigation graph
    private val backStackEntry by lazy {
        // Resolved lazily on first use of viewModel; getBackStackEntry throws if navPayment is not
        // on the back stack at that point.
        findNavController().getBackStackEntry(R.id.navPayment)
    }
    /**
     * Using the entry's store and factory gives this sheet the same PaymentViewModel instance as
     * other destinations in that graph.
     */
    private val viewModel by createViewModelLazy(
        PaymentViewModel::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelProviderFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NORMAL, AppStyle.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CheckoutItemBinding.inflate(inflater, container, false)

        val isConverted = requireArguments().getBoolean(ARG_IS_CONVERTED)
        val currency = requireArguments().getString(ARG_CURRENCY)
        // getInt returns 0 for a missing or null value, so the null check is what lets an absent
        // decimal stay null instead of silently becoming zero places.
        val decimal = if (requireArguments().get(ARG_DECIMAL) != null) {
            requireArguments().getInt(ARG_DECIMAL)
        } else null
        // Conditions are consulted only for converted amounts, so isCanRedeem and isCanPay below
        // are always false when isConverted is false.
        val entry = if (isConverted) viewModel.cardDetail.value?.conditions else null
        binding.itemsRecycler.layoutManager = LinearLayoutManager(context)

        val decoration = ItemDividerDecoration(context, 1, false)
        ContextCompat.getDrawable(requireContext(), R.drawable.decoration_grey)?.let {
            decoration.setDrawable(it)
        }
        binding.itemsRecycler.addItemDecoration(decoration)

        val adapter2 = CheckoutItemAdapter(isConverted, currency, decimal)
        binding.itemsRecycler.adapter = adapter2

        // Null states are skipped, so the list keeps showing the last non-null state.
        fun updateAdapter(state: PaymentViewModel.ItemFeeState?) {
            state ?: return
            adapter2.setState(state)
        }
        fun bindSubtotal(subtotal: String?) = with(binding) {
            totalAmountText.text = subtotal
        }
        fun bindPrice(price: Double) = with(binding) {
            totalAmountText.text = PriceFormatter.formatPrice(price, currency, decimal)
        }

        viewModel.itemWithFee.observe(viewLifecycleOwner, ::updateAdapter)
        // Converted totals arrive as an already formatted string, while unconverted totals arrive
        // as a Double formatted here with the argument currency and decimal.
        if (isConverted) {
            viewModel.getFormattedTotal().observe(viewLifecycleOwner, ::bindSubtotal)
        } else {
            viewModel.totalAmountLd.observe(viewLifecycleOwner, ::bindPrice)
        }

        val isCanRedeem = entry?.isRedeemAllowed ?: false
        val isCanPay = entry?.isPayAllowed ?: false

        // This reads a snapshot of feesLd rather than observing it, so fee rows do not change if
        // the fees update while the sheet is open.
        val sumFeesByName = viewModel.sumFeesByName(viewModel.feesLd.value, isConverted)
        sumFeesByName.keys.forEach {
            val totalFee = sumFeesByName[it] ?: 0.0
            val priceFee = requireContext().getString(AppString.label_order_fee)
            // The fee name fills the label_order_fee format string, and the result is then
            // capitalized.
            val displayFee = StringUtils.capitalize(priceFee.format(it))
            val displayValue = PriceFormatter.formatConditionalPrice(isCanRedeem, isCanPay, totalFee, currency, decimal)
            binding.totalFeeLayout.addView(
                FeeViews.createTotalFeeView(binding.totalFeeLayout, displayFee, displayValue)
            )
        }

        viewModel.shippingFee?.let {
            // Converted prefers shippingFee and falls back to shippingFeeReal; for example,
            // shippingFee null and shippingFeeReal 5.0 gives 5.0, and both null give 0.0 on the
            // next line.
            val fees = if (isConverted) it.shippingFee ?: it.shippingFeeReal else it.shippingFeeReal
            val shipping = fees ?: 0.0
            val displayShipping = PriceFormatter.formatConditionalPrice(isCanRedeem, isCanPay, shipping, currency, decimal)
            binding.totalFeeLayout.addView(
                FeeViews.createTotalFeeView(binding.totalFeeLayout, resources.getString(AppString.shipping_fee), displayShipping)
            )
        }

        // The discount row appears only for a positive value, and the minus sign is prepended here
        // rather than by the formatter.
        if (viewModel.subtotal > 0) {
            val discountValue = PriceFormatter.formatConditionalDiscount(isCanRedeem, isCanPay, viewModel.subtotal, currency, decimal)
            binding.totalFeeLayout.addView(
                FeeViews.createTotalFeeView(binding.totalFeeLayout, resources.getString(AppString.label_discount), "-$discountValue")
            )
        }
        return binding.root
    }

    class CheckoutItemAdapter(
        private val isConverted: Boolean,
        private val currency: String?,
        private val decimal: Int?
    ) : RecyclerView.Adapter<PaymentRowViewHolder>() {

        /**
         * Stays null until the first setState call, so the list shows no rows before the observer
         * delivers a state.
         */
        private var state: PaymentViewModel.ItemFeeState? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentRowViewHolder {
            return PaymentRowViewHolder(parent)
        }

        override fun onBindViewHolder(holder: PaymentRowViewHolder, position: Int) {
            val state = state ?: return
            holder.bind(state, position, isConverted, currency, decimal)
        }

        override fun getItemCount(): Int {
            return state?.itemWithFee?.size ?: 0
        }

        /**
         * Replaces the whole state, and notifyDataSetChanged rebinds every visible row instead of
         * diffing the old and new lists.
         */
        fun setState(state: PaymentViewModel.ItemFeeState) {
            this.state = state
            notifyDataSetChanged()
        }
    }

    class PaymentRowViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.row_item_checkout_payment, parent, false
        )
    ) {
        private val binding = RowItemCheckoutPaymentBinding.bind(itemView)

        fun bind(
            data: PaymentViewModel.ItemFeeState,
            position: Int,
            isConverted: Boolean,
            currency: String?,
            decimal: Int?
        ) {
            val context = binding.root.context
            // Each itemWithFee entry pairs an item with its fee list, and position indexes
            // straight into it, so it relies on getItemCount matching that list's size.
            val item = data.itemWithFee[position].first
            val fees = data.itemWithFee[position].second

            binding.category.text = item.categoryName
            binding.itemName.text = item.itemName

            // Digital items hide the weight line, and physical items show it again because the
            // view holder may have been recycled from a digital row.
            if (item.isDigital) {
                binding.tvVariantWeight.hide()
            } else {
                binding.tvVariantWeight.show()
                val weight = context.getString(AppString.label_weight)
                binding.tvVariantWeight.text  = "$weight: ${PlainNumberFormatter.formatWeight(itemView.context, item.totalWeight)}"
            }
            binding.ivItem.loadImage(item.itemIcon)
            val quantity = context.getString(AppString.qty_item)
            binding.quantity.text = quantity.format(item.quantity)

            // Redeem and pay count only when converted; for example, canRedeem true with
            // isConverted false passes false flags and shows totalPrice, not totalPoints.
            binding.itemPrice.text = PriceFormatter.formatConditionalPrice(
                data.canRedeem && isConverted,
                data.canPay && isConverted,
                (if (data.canRedeem && isConverted) item.totalPoints else item.totalPrice),
                currency,
                decimal
            )
            // Recycled holders still hold the previous row's fee views, so they are cleared before
            // the new ones are added.
            binding.llFees.removeAllViews()
            fees.forEach { fee ->
                val feeLabel = context.getString(AppString.label_order_fee).format(fee.label)
                val displayFee = StringUtils.capitalize(feeLabel)
                // Converted rows prefer convertedAmount, then amount, then 0.0, while unconverted
                // rows ignore convertedAmount entirely.
                val feeValue = if (isConverted) fee.convertedAmount ?: fee.amount ?: 0.0 else fee.amount ?: 0.0
                val displayValue = PriceFormatter.formatConditionalPrice(
                    data.canRedeem && isConverted,
                    data.canPay && isConverted,
                    feeValue,
                    currency,
                    decimal
                )
                binding.llFees.addView(
                    FeeViews.createItemFeeView(binding.llFees, displayFee, displayValue)
                )
            }
        }
    }
}
