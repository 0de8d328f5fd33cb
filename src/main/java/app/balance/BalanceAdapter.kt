/*
 * Shows a list of balance rows in a RecyclerView, with each row's type, value and an optional
 * expiry line. Assigning `list` replaces the backing list and rebinds every row. Rows whose type
 * starts with `TAG_BADGE` are hidden. Other rows choose their expiry text in one of three ways: by
 * `hasExpiry`, by `multiple` together with `show`, or by `expiryDate` alone. Taps on a row go to
 * `onItemClick`. Taps on a "see details" link go to `onExpiryClick`.
 */
package app.balance

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.toSpannable
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DateUtils
import app.analytics.StringUtils
import app.analytics.hide
import app.analytics.makeClickableSpan
import app.analytics.show
import app.binding.CardInfoBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.model.BalanceModel

/**
 * Adapter for balance rows; rows whose type starts with [TAG_BADGE] are shown without the balance layout.
 */
class BalanceAdapter(
    val onItemClick: (BalanceModel) -> Unit,
    val onExpiryClick: (BalanceModel) -> Unit
) : RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder>() {
    companion object {
        const val TAG_BADGE = ":"
    }

    /**
     * Backing store for `list`; holds the models currently bound by position.
     */
    private var balances: List<BalanceModel> = emptyList()

    var list: List<BalanceModel>
        get() = balances
        set(value) {
            // The whole list is swapped without diffing, so `notifyDataSetChanged` has to follow
            // or the views would keep showing the old rows.
            balances = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = balances.size

    override fun getItemViewType(position: Int): Int {
        // `balanceType` must be non-null and at least one character long; otherwise `!!` or
        // `substring` throws. Badge rows get type 2 and others type 1, which keeps them in
        // separate recycling pools even though both inflate the same layout.
        val tag = list[position].balanceType!!.substring(0, 1)
        return if (tag == TAG_BADGE) 2 else 1
    }

    override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
        with(holder.binding) {
            val context = root.context
            val tag = list[position].balanceType!!.substring(0, 1)
            if (tag == TAG_BADGE) {
                // Badge rows stay in the adapter and still count in `getItemCount`; only their
                // view is hidden.
                root.hide()
            } else {
                root.show()

                //set text
                val balance = list[position]
                tvType.text = balance.balanceType
                // Set on every bind, which also undoes a "0" written for an expired row when this
                // holder is reused.
                tvValue.text = balance.balanceValue

                //expired
                if (balance.hasExpiry == true) {
                    val date = balance.expiryDate
                    if (date.isNullOrBlank()) {
                        tvExpired.hide()
                    } else {
                        tvExpired.show()
                        val color: Int
                        val strExpired: Int
                        // Expired dates get red text and the expired label; future dates get the
                        // muted colour and the "expires on" label.
                        if (balance.isExpiredDate) {
                            color = R.color.red
                            strExpired = R.string.label_balance_expired_on
                        } else {
                            color = R.color.text_color_dark_op_60
                            strExpired = R.string.label_expires_on
                        }
                        val expiredOn =
                            String.format(context.resources.getString(strExpired), balance.formatExpiryDate())
                        tvExpired.text = expiredOn
                        tvExpired.setTextColor(ContextCompat.getColor(context, color))
                        // An expired balance is shown as zero regardless of its stored value.
                        if (balance.isExpiredDate) tvValue.text = "0"
                    }
                } else {
                    if (balance.multiple) {
                        with(balance) {
                            // For grouped balances, `show` alone decides whether the expiry line
                            // appears at all.
                            if (show) {
                                tvExpired.show()
                                // Without a date the whole line becomes one underlined, clickable
                                // "see details" link.
                                if (TextUtils.isEmpty(expiryDate)) {
                                    val seeDetails = context.resources.getString(R.string.label_balance_see_detail)
                                    val seeDetailsSpan = StringUtils.fromHtml(seeDetails).toSpannable()
                                    tvExpired.text = seeDetailsSpan
                                        .makeClickableSpan(
                                            seeDetailsSpan.toString(),
                                            underline = true,
                                            color = ContextCompat.getColor(context, R.color.text_color_dark_op_60),
                                            onClick = { onExpiryClick(balance) }
                                        )
                                    // Clickable spans only receive taps when the TextView uses
                                    // `LinkMovementMethod`.
                                    tvExpired.movementMethod = LinkMovementMethod.getInstance()
                                } else {
                                    //will expired
                                    val expiredDate =
                                        DateUtils.formatDate(expiryDate)
                                    // An expired group formats only the date. A pending one
                                    // formats two values, `expiryBalance` and then the date, into
                                    // its label.
                                    val willExpired = if (isExpired) {
                                        context.resources.getString(R.string.label_balance_expired_bold_value)
                                            .format(expiredDate)
                                    } else context.resources.getString(R.string.label_balance_will_expired_on_with_bold_value)
                                        .format(expiryBalance, expiredDate)
                                    // `fromHtml` turns the label's markup into spans. Non-expired
                                    // rows then get ". " and a bold "see details" appended.
                                    val spanned = SpannableStringBuilder(StringUtils.fromHtml(willExpired)).apply {
                                        if (!isExpired) {
                                            append(". ").bold { append(context.getString(R.string.label_see_details)) }
                                        }
                                    }
                                    val seeDetails = context.getString(R.string.label_see_details)
                                    // For non-expired rows, the text passed to `makeClickableSpan`
                                    // is the same string that was appended above.
                                    tvExpired.text = spanned
                                        .makeClickableSpan(
                                            seeDetails,
                                            underline = true,
                                            color = ContextCompat.getColor(context, R.color.button_blue),
                                            onClick = { onExpiryClick(balance) }
                                        )
                                    tvExpired.movementMethod = LinkMovementMethod.getInstance()
                                }
                            } else {
                                tvExpired.hide()
                            }
                        }
                    } else {
                        // Single balances without `hasExpiry` use `isExpired` and
                        // `StringUtils.formatDisplay` instead of `isExpiredDate` and
                        // `formatExpiryDate`.
                        balance.expiryDate.let {
                            if (it.isNullOrBlank()) {
                                tvExpired.hide()
                            } else {
                                tvExpired.show()
                                val format = if (balance.isExpired) {
                                    R.string.label_balance_expired_on
                                } else {
                                    R.string.label_expires_on
                                }
                                tvExpired.text =
                                    context.resources.getString(format).format(StringUtils.formatDisplay(it))
                                tvExpired.setTextColor(
                                    ContextCompat.getColor(context, if (balance.isExpired) R.color.red else R.color.text_color_dark_op_60)
                                )
                                // As in the `hasExpiry` branch, an expired balance is shown as
                                // zero.
                                if (balance.isExpired) tvValue.text = "0"
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BalanceViewHolder {
        // `viewType` is ignored; badge and normal rows share one layout and differ only at bind
        // time.
        return BalanceViewHolder(viewGroup)
    }

    inner class BalanceViewHolder(viewGroup: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.row_item_balance_new, viewGroup, false)
        ), View.OnClickListener {

        /**
         * Binds to the `itemView` inflated in the superclass constructor, so `binding` and the
         * holder refer to the same views.
         */
        val binding: CardInfoBinding = CardInfoBinding.bind(itemView)

        override fun onClick(v: View) {
            // adapterPosition can be NO_POSITION during a change; such taps are ignored.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // The item is looked up at tap time, so it reflects the list as it is after any
            // replacement.
            onItemClick(list[position])
        }

        init {
            with(binding) {
                // The listener is set once per holder, not on every bind; `onClick` works out the
                // position when the tap happens.
                root.setOnClickListener(this@BalanceViewHolder)
            }
        }
    }
}
