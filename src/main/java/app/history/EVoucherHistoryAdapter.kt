/*
 * Pages e-voucher history entries into a RecyclerView, grouping rows under a date header. The diff
 * callback treats two entries as the same item when their ids match, and compares contents by
 * equality. onBindViewHolder decides whether a row starts a new date group by comparing it with
 * the previous item. The view holder fills in the time, title, status, amount and icon, and it
 * picks colours and icons by the sign of the transaction type. A click on a row passes its item to
 * the callback given to the constructor.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PriceFormatter
import app.analytics.TransactionUtils
import app.analytics.DateUtils.formatDate
import app.analytics.StringUtils.formatTime
import app.analytics.hide
import app.analytics.show
import app.binding.RewardItemBinding
import com.eldarel.common.model.network.response.EVoucherHistoryResponse
import com.eldarel.tsumoro.R

class EVoucherHistoryAdapter(private val onItemClick: (EVoucherHistoryResponse) -> Unit) :
    PagingDataAdapter<EVoucherHistoryResponse, EVoucherHistoryAdapter.EVoucherViewHolder>(
        object : DiffUtil.ItemCallback<EVoucherHistoryResponse>() {

            override fun areItemsTheSame(
                oldItem: EVoucherHistoryResponse,
                newItem: EVoucherHistoryResponse
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: EVoucherHistoryResponse,
                newItem: EVoucherHistoryResponse
            ): Boolean =
                oldItem == newItem
        }
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EVoucherViewHolder =
        EVoucherViewHolder(parent)

    override fun onBindViewHolder(holder: EVoucherViewHolder, position: Int) {
        // A header shows when a row's date differs from the row above, so dates A, A, B give a
        // header at positions 0 and 2 only. Groups therefore form only where equal dates are
        // adjacent.
        val needToShowHeader =
            if (position != 0)
                getItem(position)?.date != getItem(position - 1)?.date
            else true

        holder.bind(getItem(position), needToShowHeader)
    }

    /**
     * ViewHolder for [EVoucherHistoryResponse] from RecyclerView in a list.
     */
    inner class EVoucherViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_item_trx_history, parent, false)
        ) {

        private val binding = RewardItemBinding.bind(itemView)

        fun bind(item: EVoucherHistoryResponse?, needToShowHeader: Boolean) =
            binding.run {
                val ctx = root.context

                // A null item (a paging placeholder) rebinds nothing, so the views keep whatever a
                // recycled holder showed before.
                if (item != null) {
                    root.setOnClickListener {
                        onItemClick(item)
                    }

                    // The header is shown or hidden in both branches because holders are reused
                    // across positions.
                    if (needToShowHeader) {
                        show(tvGroup)

                        tvGroup.text = formatDate(item.trxTime)
                    } else hide(tvGroup)

                    tvTime.text = formatTime(ctx, item.trxTime)

                    tvTitle.text = getProgramName(item, ctx)

                    tvType.text = getStatusLabel(item)

                    val amountText = formatAmount(item)
                    // A sign of zero or more counts as an incoming entry, shown with dark blue
                    // text and the e-voucher icon. A negative sign uses red text and the used
                    // icon. A null type is passed as an empty string.
                    val isPlus = TransactionUtils.TransactionMapper.getTypeSign(item.trxType.orEmpty()) >= 0
                    val textColorId = if (isPlus) R.color.text_color_dark_blue else R.color.text_error
                    val drawableId = if (isPlus) R.drawable.ic_transaction_e_voucher else R.drawable.ic_transaction_e_voucher_used
                    val bgDrawableId = if (isPlus) R.drawable.circle_dark_blue else R.drawable.circle_dark_red

                    ivIcon.setImageResource(drawableId)

                    ivIcon.setBackgroundResource(bgDrawableId)

                    tvAmount.setTextColor(ContextCompat.getColor(ctx, textColorId))
                    tvAmount.text = amountText

                    // The reward view is hidden on every bound row.
                    hide(tvReward)
                }
            }

        /**
         * The first flag is true when the amount type is "point", ignoring case.
         */
        private fun formatAmount(item: EVoucherHistoryResponse) =
            PriceFormatter.format(
                item.trxAmountType.equals("point", true),
                false,
                item.trxAmount
            )

        /**
         * Uses the program name when one is present and otherwise falls back to the generic
         * e-voucher label.
         */
        private fun getProgramName(item: EVoucherHistoryResponse, ctx: Context) =
            if (item.program?.name != null) item.program?.name
            else ctx.getString(R.string.label_e_voucher)

        private fun getStatusLabel(item: EVoucherHistoryResponse): String? {
            // A result of 0 means there is no mapped title resource, so the raw transaction type
            // is shown instead, and that type may be null.
            val formatTextId = TransactionUtils.TransactionMapper.getTransactionTitle(item.trxType.orEmpty())

            return if (formatTextId != 0) itemView.context.getString(formatTextId)
            else item.trxType
        }
    }

}
