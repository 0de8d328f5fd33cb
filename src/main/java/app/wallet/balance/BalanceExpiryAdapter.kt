/*
 * Shows balance entries, each with a converted, formatted amount and an expiry date. The date is
 * red when the entry is expired and black otherwise. The flags and rate are fixed when the adapter
 * is built, and each holder reads them at bind time.
 */
package app.wallet.balance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DateUtils
import app.analytics.PriceFormatter
import app.binding.AmountExpiryBinding
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.model.CurrencyConverter

class BalanceExpiryAdapter(
    private val listData: List<CardDetailResponse.BalanceList>,
    private val isPositive: Boolean,
    private val isNegative: Boolean,
    val rate: Double
): RecyclerView.Adapter<BalanceExpiryAdapter.BalanceViewHolder>(){

    /**
     * The row layout is inflated inside the holder's constructor, so onCreateViewHolder only
     * passes the parent.
     */
    inner class BalanceViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_item_balance_expiry, parent, false)) {
            private val binding = AmountExpiryBinding.bind(itemView)

            fun bind(data: CardDetailResponse.BalanceList) {
                val context = binding.root.context
                // The conversion uses rate only when isPositive is set; otherwise it passes a
                // factor of 1.0.
                val amount = CurrencyConverter.convert(data.amount, if (isPositive) rate else 1.0)
                // Both sign flags go to PriceFormatter together with the rounded value of the
                // converted amount.
                binding.textViewAmount.text = PriceFormatter.formatAmount(isPositive, isNegative, amount.roundValue)
                // A null expiredDate shows the " ( - ) " placeholder instead of a formatted date.
                binding.textViewExpiry.text = if (data.expiredDate == null) " ( - ) " else DateUtils.formatDate(data.expiredDate)

                // The color is set in both branches because holders are recycled. Without the
                // black branch, a row reused from an expired entry would stay red.
                if (data.isExpired) {
                    binding.textViewExpiry.text = if (data.expiredDate != null) DateUtils.formatDate(data.expiredDate) else " ( - ) "
                    binding.textViewExpiry.setTextColor(ContextCompat.getColor(context, R.color.red))
                } else {
                    binding.textViewExpiry.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceViewHolder {
        return BalanceViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
        holder.bind(listData[position])
    }

    override fun getItemCount(): Int = listData.size
}
