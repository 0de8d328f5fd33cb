/*
 * Shows checkout payment options in a RecyclerView as header rows, internal balance or point rows,
 * and external method rows. One PaymentStatus value, `selection`, moves between idle,
 * internal-only and split (internal plus external). Each change is reported to the Listener and
 * pushed straight into the visible holders through bindSelection. submitData must run first: it
 * stores billLimit, the starting selection and the full row list. submitFiltered then shows
 * mix-only rows only while an internal payment is selected. selectPayment depends on `rv`, which
 * is captured when the adapter is attached.
 */
package checkout.payment.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.analytics.PriceFormatter
import app.analytics.dpToPxInt
import app.analytics.hide
import app.analytics.invisible
import app.analytics.loadImage
import app.analytics.show
import app.binding2.BalanceSwitchRowBinding
import app.binding2.ExternalPointOptionBinding
import app.binding2.RowItemHeaderBinding
import checkout2.PaymentStatus
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.model.Payment2
import kotlin.math.floor

class PaymentMethodAdapter(
    val listener: Listener,
) : ListAdapter<PaymentData.Row, PaymentMethodAdapter.PaymentViewHolder>(DiffCallback()) {

    /**
     * onPaymentClick handles rows that open a method directly instead of taking part in mixing.
     * onSelectionChanged receives the current internal and external pair, and both are null when
     * nothing is selected.
     */
    interface Listener {
        fun onPaymentClick(payment: Payment2)
        fun onSelectionChanged(internal: Payment2.Internal?, external: Payment2.External?)
    }

    private companion object {
        /**
         * These values only need to differ. getItemViewType returns -1 for unknown rows, which
         * onCreateViewHolder rejects by throwing.
         */
        const val ITEM_TYPE_BALANCE = 2
        const val ITEM_TYPE_EXTERNAL = 3
        const val ITEM_TYPE_HEADER = 4
    }

    /**
     * Set only by submitData. It is passed as the decimals for currency formatting, and when it is
     * null or not positive the shown balance is floored to a whole number.
     */
    var billLimit: Int? = null
        private set

    /**
     * Maps a header row's raw key to a label. Two spellings each map to the same label for banking
     * and e-wallet, and any unmatched key falls back to text_other.
     */
    private fun paymentLabel(context: Context, rawPaymentMethod: String): String =
        when (rawPaymentMethod) {
            "bank_transfer", "virtual_account" -> {
                context.getString(R.string.label_payment_online_banking)
            }

            "credit_card" -> {
                context.getString(R.string.label_payment_credit_card)
            }

            "tada" -> {
                context.getString(R.string.label_payment_point_or_balance)
            }

            "e_wallet", "ewallet" -> {
                context.getString(R.string.label_e_wallet)
            }

            else -> context.getString(R.string.text_other)
        }

    private class DiffCallback : DiffUtil.ItemCallback<PaymentData.Row>() {
        /**
         * Rows are matched by id, so a row whose content changes but keeps its id is rebound in
         * place rather than removed and re-added.
         */
        override fun areItemsTheSame(oldItem: PaymentData.Row, newItem: PaymentData.Row) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PaymentData.Row, newItem: PaymentData.Row): Boolean =
            oldItem == newItem
    }

    /**
     * Replaced by submitData and selectPayment. Holders read it in bind, so rows bound later, for
     * example after scrolling, pick up the current state.
     */
    private var selection: PaymentStatus = PaymentStatus.PaymentIdle

    /**
     * Keeps the full unfiltered list, so mix-only rows hidden by submitFiltered come back when the
     * selection changes.
     */
    private var items: List<PaymentData.Row> = emptyList()

    /**
     * Turns a state into the internal and external pair. ExternalPayment reports null, null,
     * exactly as idle does.
     */
    private fun dispatchSelection(state: PaymentStatus) {
        when (state) {
            is PaymentStatus.CompletedPayment.SplitPayment -> {
                listener.onSelectionChanged(state.payment, state.externalPayment)
            }

            is PaymentStatus.CompletedPayment.InternalPayment -> {
                listener.onSelectionChanged(state.payment, null)
            }

            PaymentStatus.PaymentIdle, is PaymentStatus.ExternalPayment -> {
                listener.onSelectionChanged(null, null)
            }
        }
    }

    // Mix-only rows are listed only while an internal payment is selected.
    private fun submitFiltered() {
        // Rebuilds the shown list from `items` each time and lets DiffUtil work out the changes.
        // Example: with rows [A, B(mix-only)], idle gives [A], and selecting an internal payment
        // gives [A, B].
        submitList(
            items.filter { row ->
                !row.isMixOnly || selection is PaymentStatus.CompletedPayment
            },
        )
    }

    override fun getItemViewType(position: Int): Int {
        // An Item's view type comes from its payment's subtype. A Row that is neither Header nor
        // Item yields -1.
        return when (val item = getItem(position)) {
            is PaymentData.Header -> ITEM_TYPE_HEADER
            is PaymentData.Item -> {
                when (item.payment) {
                    is Payment2.Internal -> ITEM_TYPE_BALANCE
                    is Payment2.External -> ITEM_TYPE_EXTERNAL
                    else -> throw IllegalStateException("undefined type")
                }
            }

            else -> return -1
        }
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        // Holders read the adapter's `selection` themselves, so only the row is passed here.
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PaymentViewHolder {
        return when (viewType) {
            ITEM_TYPE_BALANCE -> BalanceViewHolder(parent)
            ITEM_TYPE_EXTERNAL -> ExternalViewHolder(parent)
            ITEM_TYPE_HEADER -> HeaderViewHolder(parent)
            else -> {
                throw IllegalStateException("undefined type")
            }
        }
    }

    /**
     * An inner class, so holders can reach `selection`, `listener` and selectPayment. bind draws
     * the whole row. bindSelection updates only the parts that depend on the selection, which lets
     * selectPayment refresh visible rows without a full rebind.
     */
    abstract inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(item: PaymentData.Row, position: Int)

        abstract fun bindSelection(state: PaymentStatus)
    }

    inner class HeaderViewHolder(parent: ViewGroup) : PaymentViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(com.eldarel.tsumoro.catalog.R.layout.row_item_header, parent, false)
            .apply {
                /**
                 * Replaces the inflated layout params to give each header a 24dp top margin.
                 */
                layoutParams =
                    ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .apply {
                            setMargins(0, dpToPxInt(24), 0, 0)
                        }
            },
    ) {
        private val binding = RowItemHeaderBinding.bind(itemView)
        override fun bind(item: PaymentData.Row, position: Int) {
            val item = item as PaymentData.Header
            binding.header.text = paymentLabel(binding.root.context, item.key)
        }

        override fun bindSelection(state: PaymentStatus) = Unit
    }

    inner class ExternalViewHolder(parent: ViewGroup) : PaymentViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(com.eldarel.tsumoro.catalog.R.layout.row_item_payment_external, parent, false),
    ) {
        private val binding = ExternalPointOptionBinding.bind(itemView)
        /**
         * Kept so that bindSelection, which selectPayment calls later, knows which payment this
         * holder shows.
         */
        var payment: PaymentData.Item? = null

        /**
         * A zero-saturation color matrix greys out the logo when the row is disabled. Passing null
         * clears the filter when it is enabled again.
         */
        private fun applyAvailability(enabled: Boolean) {
            binding.nameText.isEnabled = enabled
            val cm = if (!enabled) {
                ColorMatrix().apply { setSaturation(0f) }
            } else {
                null
            }
            binding.externalImage.colorFilter =
                cm?.let { ColorMatrixColorFilter(it) }
        }

        override fun bind(item: PaymentData.Row, position: Int) {
            val itemPayment = item as PaymentData.Item
            val payment = itemPayment.payment
            this.payment = itemPayment

            if (payment !is Payment2.External) return

            // The listener is detached before unchecking, so resetting a recycled row does not
            // fire selectPayment for the payment it showed before.
            binding.radioButton.setOnCheckedChangeListener(null)
            binding.radioButton.isChecked = false
            binding.root.setOnClickListener(null)
            binding.radioButton.invisible()
            binding.image.show()
            applyAvailability(true)

            // Mix-capable methods report through the radio button and selectPayment, and the
            // others call onPaymentClick directly. For available rows, bindSelection then replaces
            // this root click handler.
            if (payment.allowMixPayment) {
                binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
                    selectPayment(payment, isChecked)
                }
            } else {
                binding.root.setOnClickListener {
                    listener.onPaymentClick(payment)
                }
            }

            // The overlay marks unavailable methods. An error text appears only when the payment
            // carries a non-blank message.
            binding.overlayLayout.visibility =
                if (!payment.isAvailable) View.VISIBLE else View.GONE
            binding.nameText.text = payment.name

            if (!payment.isAvailable) {
                val errorMsg = payment.errorMessage
                if (!errorMsg.isNullOrBlank()) {
                    binding.errorText.show()
                    binding.errorText.text = errorMsg
                } else {
                    binding.errorText.hide()
                }
            } else {
                binding.errorText.hide()
            }

            binding.externalImage.setImageResource(
                Payment2.getIconResource(
                    payment.paymentMethod,
                    payment.tags,
                ),
            )

            // Runs last so the selection-dependent views override the defaults set above. For
            // unavailable payments it returns at once, so those defaults stay.
            bindSelection(selection)
        }

        override fun bindSelection(state: PaymentStatus) {
            val payment = payment?.payment
            val external = payment as? Payment2.External ?: return
            // Unavailable methods keep the look that bind gave them and never respond to selection
            // changes.
            if (!external.isAvailable) return

            // The listener stays off while isChecked is changed here and is reattached at the end.
            // Without this, setting the checked state in code would loop back into selectPayment.
            binding.radioButton.setOnCheckedChangeListener(null)
            when (state) {
                is PaymentStatus.CompletedPayment.SplitPayment -> {
                    if (external.allowMixPayment) {
                        binding.radioButton.show()
                        binding.image.invisible()
                        binding.radioButton.isChecked = (state.externalPayment == external)
                        binding.root.setOnClickListener {
                            binding.radioButton.toggle()
                        }
                        binding.errorText.hide()
                        applyAvailability(true)
                    } else {
                        binding.radioButton.invisible()
                        binding.image.invisible()
                        binding.root.setOnClickListener(null)
                        binding.errorText.show()
                        binding.errorText.setText(R.string.error_mixed_payment_not_supported)
                        applyAvailability(false)
                    }
                }

                is PaymentStatus.CompletedPayment.InternalPayment -> {
                    if (external.allowMixPayment) {
                        binding.radioButton.show()
                        binding.image.invisible()
                        binding.radioButton.isChecked = false
                        binding.root.setOnClickListener {
                            binding.radioButton.toggle()
                        }
                        binding.errorText.hide()
                        applyAvailability(true)
                    } else {
                        binding.radioButton.invisible()
                        binding.image.invisible()
                        binding.root.setOnClickListener(null)
                        binding.errorText.show()
                        binding.errorText.setText(R.string.error_mixed_payment_not_supported)
                        applyAvailability(false)
                    }
                }

                // With no internal payment selected, even mix-capable methods behave as plain
                // rows: tapping them calls onPaymentClick.
                PaymentStatus.PaymentIdle, is PaymentStatus.ExternalPayment -> {
                    binding.errorText.hide()
                    binding.image.show()
                    binding.radioButton.invisible()
                    binding.radioButton.isChecked = false
                    binding.root.setOnClickListener {
                        listener.onPaymentClick(external)
                    }
                    applyAvailability(true)
                }
            }

            binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
                selectPayment(external, isChecked)
            }
        }
    }

    inner class BalanceViewHolder(parent: ViewGroup) : PaymentViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(com.eldarel.tsumoro.catalog.R.layout.row_item_payment_balance, parent, false),
    ) {
        private val binding = BalanceSwitchRowBinding.bind(itemView)
        var payment: PaymentData.Item? = null

        /**
         * The deducted price is drawn in text_error while the row is enabled and in text_secondary
         * while it is disabled. The logo is desaturated the same way as on external rows.
         */
        private fun applyEnabled(enabled: Boolean) {
            binding.nameText.isEnabled = enabled
            binding.balanceText.isEnabled = enabled
            binding.priceText.setTextColor(
                if (enabled) {
                    ContextCompat.getColor(binding.root.context, R.color.text_error)
                } else {
                    ContextCompat.getColor(binding.root.context, R.color.text_secondary)
                },
            )

            val cm = if (!enabled) {
                ColorMatrix().apply { setSaturation(0f) }
            } else {
                null
            }
            binding.cardImage.colorFilter =
                cm?.let { ColorMatrixColorFilter(it) }
        }

        override fun bind(item: PaymentData.Row, position: Int) {
            val itemPayment = item as PaymentData.Item
            val payment = itemPayment.payment
            this.payment = itemPayment
            if (payment !is Payment2.Internal) return

            // Available rows take their controls from bindSelection. Unavailable rows hide the
            // switch and check icon and drop the click handler.
            if (payment.isAvailable) {
                bindSelection(selection)
            } else {
                binding.switchToggle.invisible()
                binding.paymentCheckIcon.invisible()
                binding.errorText.hide()
                binding.root.setOnClickListener(null)
                applyEnabled(false)
            }

            binding.nameText.text = payment.name
            binding.cardImage.loadImage(
                payment.image,
                false,
                R.drawable.no_image_default,
            )

            // Wallet balances are used as they are, and other balances are divided by their
            // conversionRate. Example: a balance of 500 at rate 10 shows as 50.
            val rate = if (payment is Payment2.Internal.Wallet) {
                1.0
            } else {
                payment.conversionRate
            }
            val balance = payment.balance / rate
            // With a positive billLimit the fraction is kept. A null, zero or negative billLimit
            // floors it. Example: 50.7 stays 50.7 with billLimit 2 and becomes 50.0 with null.
            val balanceWithoutCurrency = billLimit?.let {
                if (it > 0) {
                    balance
                } else {
                    floor(balance)
                }
            } ?: floor(balance)

            val billAmount =
                payment.bill.amount

            // A mix-capable payment that cannot cover the bill deducts its floored balance, and
            // otherwise the whole bill is shown. Example: bill 100 with balance 50.7 gives 50.0,
            // and balance 120 gives 100. The unrounded `balance` is what gets compared here.
            val amount = if (payment.allowMixPayment && balance < billAmount) {
                floor(balance)
            } else {
                billAmount
            }

            // A zero or negative deduction hides the price text.
            if (amount <= 0.0) {
                binding.priceText.hide()
            } else {
                binding.priceText.show()
            }

            val deductedAmountText = PriceFormatter.formatAmount(
                deductedAmount = amount,
                decimals = billLimit,
            )

            val (availableBalance, deductedAmount) = when {
                (payment.name.equals("stamps", ignoreCase = true)) -> {
                    PriceFormatter.formatStamps(balanceWithoutCurrency) to
                        PriceFormatter.formatStampsAmount(amount)
                }

                payment.isPointProgram -> {
                    PriceFormatter.formatPoints(balanceWithoutCurrency) to
                        PriceFormatter.formatPointsAmount(amount)
                }

                else -> {
                    PriceFormatter.formatBalance(
                        amount = balanceWithoutCurrency,
                    ) to deductedAmountText
                }
            }

            binding.balanceText.text = availableBalance
            // The deduction is shown in brackets with a leading minus, e.g. "(-50)".
            binding.priceText.text = String.format(
                "(-" + "%s)",
                deductedAmount,
            )
        }

        override fun bindSelection(state: PaymentStatus) {
            val payment = payment?.payment ?: return
            // Unavailable balances keep what bind drew and ignore selection changes.
            if (!payment.isAvailable) return

            if (payment.allowMixPayment) {
                // The switch listener is removed while isChecked is changed and reattached below,
                // for the same reason as on external rows.
                binding.switchToggle.setOnCheckedChangeListener(null)
                binding.paymentCheckIcon.invisible()
                when (state) {
                    // With nothing selected, the hint is shown with the payment's name filled into
                    // the string.
                    PaymentStatus.PaymentIdle, is PaymentStatus.ExternalPayment -> {
                        applyEnabled(true)
                        binding.errorText.show()
                        binding.errorText.text = String.format(
                            binding.root.context.getString(R.string.error_mixed_payment_balance_not_sufficent),
                            payment.name,
                        )
                        binding.switchToggle.show()
                        binding.root.setOnClickListener {
                            binding.switchToggle.toggle()
                        }
                    }

                    is PaymentStatus.CompletedPayment.SplitPayment -> {
                        // In a split, only the internal payment that is part of the split stays
                        // enabled and switchable, and every other balance is disabled.
                        val isSelected = state.payment == payment
                        binding.switchToggle.isChecked = isSelected
                        if (isSelected) {
                            applyEnabled(true)
                            binding.switchToggle.show()
                            binding.root.setOnClickListener {
                                binding.switchToggle.toggle()
                            }
                        } else {
                            applyEnabled(false)
                            binding.switchToggle.invisible()
                            binding.root.setOnClickListener(null)
                        }
                    }

                    is PaymentStatus.CompletedPayment.InternalPayment -> {
                        // The selected balance hides the hint and keeps its switch. Other balances
                        // are disabled until it is switched off.
                        val isSelected = state.payment == payment
                        binding.switchToggle.isChecked = isSelected
                        if (isSelected) {
                            binding.errorText.hide()
                            binding.switchToggle.show()
                            binding.root.setOnClickListener {
                                binding.switchToggle.toggle()
                            }
                        } else {
                            applyEnabled(false)
                            binding.errorText.hide()
                            binding.switchToggle.invisible()
                            binding.root.setOnClickListener(null)
                        }
                    }
                }
                binding.switchToggle.setOnCheckedChangeListener { _, isChecked ->
                    selectPayment(payment, isChecked)
                }
            } else {
                // Balances that cannot mix never show a switch. They are disabled while any
                // internal payment is selected, and otherwise they show a check icon and call
                // onPaymentClick.
                binding.switchToggle.invisible()
                if (state is PaymentStatus.CompletedPayment) {
                    applyEnabled(false)
                    binding.paymentCheckIcon.invisible()
                    binding.root.setOnClickListener(null)
                } else {
                    applyEnabled(true)
                    binding.paymentCheckIcon.show()
                    binding.root.setOnClickListener {
                        listener.onPaymentClick(payment)
                    }
                }
            }
        }
    }

    /**
     * Builds the next state from the current one. Checking an internal payment gives
     * InternalPayment, and unchecking it gives idle, even from a split. Checking an external
     * payment keeps the current internal one and forms a split, and unchecking it falls back to
     * internal-only. An external change with no internal payment selected, or any other payment
     * type, gives idle.
     */
    fun selectPayment(payment: Payment2, isChecked: Boolean) {
        val transition = AutoTransition()
        transition.setDuration(100)
        // Animates layout changes in `rv` over 100 ms, so this must not run before the adapter is
        // attached.
        TransitionManager.beginDelayedTransition(rv, transition)

        val currentSelection = selection
        val newSelection = when (payment) {
            is Payment2.Internal -> {
                if (isChecked) {
                    PaymentStatus.CompletedPayment.InternalPayment(payment)
                } else {
                    PaymentStatus.PaymentIdle
                }
            }

            is Payment2.External -> {
                val sameInternalPayment = when (currentSelection) {
                    is PaymentStatus.CompletedPayment.InternalPayment -> {
                        currentSelection.payment
                    }

                    is PaymentStatus.CompletedPayment.SplitPayment -> {
                        currentSelection.payment
                    }

                    PaymentStatus.PaymentIdle, is PaymentStatus.ExternalPayment -> null
                }
                if (sameInternalPayment != null) {
                    if (isChecked) {
                        PaymentStatus.CompletedPayment.SplitPayment(
                            externalPayment = payment,
                            payment = sameInternalPayment,
                        )
                    } else {
                        PaymentStatus.CompletedPayment.InternalPayment(
                            sameInternalPayment,
                        )
                    }
                } else {
                    PaymentStatus.PaymentIdle
                }
            }

            else -> {
                PaymentStatus.PaymentIdle
            }
        }

        // The listener hears the new state first. Visible rows are then rebound with newSelection
        // passed in explicitly, because `selection` still holds the old value until the assignment
        // below.
        dispatchSelection(newSelection)

        // Only attached children are walked, and each is cast to PaymentViewHolder. Rows off
        // screen pick up the state from `selection` when they are next bound.
        for (index in 0 until rv.childCount) {
            val child = rv.getChildAt(index)
            (rv.getChildViewHolder(child) as PaymentViewHolder).bindSelection(
                newSelection,
            )
        }
        selection = newSelection
        // Filtering runs after `selection` is updated, so mix-only rows appear or disappear to
        // match the new state.
        submitFiltered()
    }

    fun submitData(data: PaymentData, defaultSelection: PaymentStatus) {
        // billLimit and selection are set before submitFiltered, so the rows bound next use the
        // new limit and the default selection. The default is also reported to the listener.
        billLimit = data.billLimit
        selection = defaultSelection
        items = data.items
        dispatchSelection(defaultSelection)
        submitFiltered()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stores the RecyclerView for selectPayment. Reading the lateinit `rv` before this call
        // throws UninitializedPropertyAccessException.
        this.rv = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    lateinit var rv: RecyclerView
}
