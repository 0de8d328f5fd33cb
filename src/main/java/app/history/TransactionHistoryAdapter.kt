/*
 * Renders a paged list of card transactions as rows, each showing a counterparty name, a type
 * label, a signed and colored amount, an icon and any wallet rewards. The adapter decides for each
 * position whether the row opens a new date group by comparing its item's date with the previous
 * item's date, and passes that flag to the view holder's bind. Bind gets the name, label and
 * amount from private helpers, several of which share the referral check, and attaches the click
 * callback supplied by the owner. The merchant id given at construction goes into every amount
 * formatting call.
 */
package app.history

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PriceFormatter
import app.analytics.StringUtils
import app.analytics.TransactionUtils.TransactionMapper
import app.analytics.hide
import app.analytics.show
import com.eldarel.common.model.network.response.CardTransactionResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.databinding.RowItemTrxHistoryBinding
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.math.floor

/**
 * Rows are matched by id and compared by full equality, so an item that keeps its id but changes a
 * field is rebound in place instead of being treated as a new row.
 */
class TransactionHistoryAdapter(
  private val merchantId: Int?,
  private val onItemClick: (CardTransactionResponse) -> Unit
) :
  PagedListAdapter<CardTransactionResponse, TransactionHistoryAdapter.TransactionViewHolder>(
    object : DiffUtil.ItemCallback<CardTransactionResponse>() {
      override fun areItemsTheSame(
        oldItem: CardTransactionResponse,
        newItem: CardTransactionResponse
      ): Boolean = oldItem.id == newItem.id

      override fun areContentsTheSame(
        oldItem: CardTransactionResponse,
        newItem: CardTransactionResponse
      ): Boolean = oldItem == newItem
    }
  ) {
  companion object {}

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder =
    TransactionViewHolder(parent)

  // A date header shows at position 0 and wherever an item's date differs from the one above it.
  // For example, dates A, A, B give headers at positions 0 and 2. getItem can return null, and a
  // null item on either side compares as a null date.
  override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
    val isFirstRow = position == 0
    val isDifferentDate = if (position != 0) {
      getItem(position)?.date != getItem(position - 1)?.date
    } else {
      false
    }

    // The second argument means "show the group header", not only the literal first row.
    holder.bind(getItem(position), (isFirstRow || isDifferentDate))
  }

  inner class TransactionViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.row_item_trx_history, parent, false)
    ) {

    private val binding = RowItemTrxHistoryBinding.bind(itemView)

    /**
     * A null item skips the whole run block, so every view keeps whatever it was last bound with.
     */
    fun bind(item: CardTransactionResponse?, isFirstRow: Boolean) =
      item?.run {
        val context = binding.root.context

        binding.root.setOnClickListener { onItemClick(item) }

        if (isFirstRow) {
          binding.tvGroup.show()
          // The header text comes from trxTime, while the grouping in onBindViewHolder compares
          // the date field.
          binding.tvGroup.text = item.trxTime?.let { StringUtils.formatDate(it) }
        } else {
          binding.tvGroup.hide()
        }

        binding.time.text = StringUtils.formatTime(binding.root.context, item.trxTime)

        binding.title.text = getCounterpartyName(item)
        binding.type.text = getTypeLabel(item, context)

        // These defaults stay when the type sign is 0 and the item is not void, and also for
        // activation rows.
        var colorText = R.color.text_color_dark_blue
        var icon = TransactionMapper.getTransactionIcon(item.trxType)
        var bgIcon = R.drawable.circle_dark_blue
        // Activation rows show a fixed string instead of an amount.
        val valueText = if (item.trxType.equals("activation", true)) {
          context.getString(R.string.transaction_history_activation)
        } else {
          val amount = formatAmountText(item)
          val signAmount = TransactionMapper.getTypeSign(item.trxType ?: "")
          // A void item takes the colored path even when its type sign is 0, and its direction
          // then comes only from isPlusSign. For example, sign 0, void and isPlusSign true give
          // green text, a "+ " prefix, the receive icon and a green circle. Sign -1 and not void
          // give red text, no prefix, the mapper icon and a dark red circle.
          if (signAmount != 0 || item.isVoid) {
            val positiveOrNegative = if (signAmount > 0 || (item.isVoid && item.isPlusSign)) {
              true
            } else {
              false
            }
            colorText =
              if (positiveOrNegative == true) R.color.text_color_green else R.color.text_error

            val newAmount = if (positiveOrNegative == true) {
              "+ $amount"
            } else {
              amount
            }
            // The referral icon takes precedence over the void icons. Non-void, non-referral items
            // keep the mapper icon.
            if (isReferralTransaction(item)) {
              icon = R.drawable.ic_transaction_referral
            } else if (item.isVoid) {
              icon = if (positiveOrNegative == true) {
                R.drawable.ic_transaction_receive
              } else {
                R.drawable.ic_transaction_redeem
              }
            }
            bgIcon = if (positiveOrNegative == true) {
              R.drawable.circle_green
            } else {
              R.drawable.circle_dark_red
            }
            newAmount
          } else {
            amount
          }
        }

        binding.icon.setImageResource(icon)
        binding.icon.setBackgroundResource(bgIcon)
        binding.amount.setTextColor(ContextCompat.getColor(context, colorText))
        binding.amount.text = valueText
        // rewardTopup rows hide the amount, although its text and color are still set.
        binding.amount.visibility = if (item.trxType.equals(
            "rewardTopup",
            true
          )
        ) {
          View.GONE
        } else {
          View.VISIBLE
        }

        // The reward view is reset first because holders are recycled. Without the reset, a row
        // that once showed rewards would keep showing them.
        binding.reward.visibility = View.GONE
        val rewardsText = buildRewardsText(item.rewards ?: listOf())
        if (!TextUtils.isEmpty(rewardsText)) {
          binding.reward.visibility = View.VISIBLE
          binding.reward.text = rewardsText
        }
      }

    /**
     * A missing amount formats as 0.0. The stamp flag looks only at the first payment detail,
     * case-insensitively, and the point flag compares trxAmountType ignoring case.
     */
    private fun formatAmountText(item: CardTransactionResponse): String {
      val amount: Double = item.trxAmount ?: 0.0
      val details = item.paymentDetails?.firstOrNull()
      val isStamp = details?.rewardType?.lowercase()?.contains("stamps") == true
      return PriceFormatter.formatTransactionAmount(
        item.trxAmountType.equals("point", ignoreCase = true),
        isStamp = isStamp,
        amount = amount,
        merchantId = merchantId
      )
    }

    /**
     * Only rewards whose type equals "wallet" (ignoring case) contribute, one per line, as
     * "+<wallet> <value>". The value is floored first, so 12.7 with unit "point" becomes 12.0 and
     * goes through formatPoints. The unit check is case-sensitive, and any other unit, or null,
     * goes through formatCurrency.
     */
    private fun buildRewardsText(rewards: List<CardTransactionResponse.Reward>): String {
      if (rewards.isEmpty()) return ""

      // The flag adds a newline only between entries. With no wallet rewards the result is empty,
      // which bind treats as "hide the reward view".
      var wrote = false
      val sb = StringBuilder()
      rewards.forEach { reward ->
        val getType = reward.type
        val getValue = reward.value
        val getUnit = reward.unitType
        val getWalletName = reward.wallet
        if (getType != null && getType.equals("wallet", true)) {
          if (wrote) sb.append("\n")
          val typeValue =
            if (getUnit == "point") floor(getValue ?: 0.0)
                .let { PriceFormatter.formatPoints(it) }
            else floor(getValue ?: 0.0)
                .let { PriceFormatter.formatCurrency(it) }
          sb.append("+").append(getWalletName).append(" ").append(typeValue)
          wrote = true
        }
      }
      return sb.toString()
    }

    /**
     * The name is chosen in this order: the referral user's name; then, for perksRewardEgift with
     * non-empty items, the first item's program.programName if it is not blank; then the store if
     * it is not empty; otherwise the merchant name, or "".
     */
    private fun getCounterpartyName(item: CardTransactionResponse): String =
      if (isReferralTransaction(item)) {
        item.referralUser?.name.orEmpty()
      } else {
        val trxType = item.trxType
        val items = item.items
        if (trxType.equals("perksRewardEgift", true) &&
          items?.isNotEmpty() == true
        ) {
          val obj = items.firstOrNull()

          // The JsonObject type check comes before getValue and jsonObject, so neither call meets
          // a missing or non-object "program".
          if (obj != null && obj["program"] is JsonObject) {
            val program = obj.getValue("program").jsonObject
            val value = program["programName"]?.jsonPrimitive
              ?.content
            if (value.isNullOrBlank()) {
              if (TextUtils.isEmpty(item.store)) {
                item.merchant?.name.orEmpty()
              } else {
                item.store.orEmpty()
              }
            } else {
              value
            }
          } else if (TextUtils.isEmpty(item.store)) {
            item.merchant?.name.orEmpty()
          } else {
            item.store.orEmpty()
          }
        } else {
          if (TextUtils.isEmpty(item.store)) {
            item.merchant?.name.orEmpty()
          } else {
            item.store.orEmpty()
          }
        }
      }

    /**
     * The label is chosen in this order: the membership string for activation, the referral
     * commission string, then the mapper's title id. An id of 0 is taken as "no mapping", so the
     * raw trxType, or "", is shown instead.
     */
    private fun getTypeLabel(item: CardTransactionResponse, context: Context): String {
      val trxType = when {
        item.trxType.equals("activation", ignoreCase = true) -> {
          R.string.transaction_history_membership
        }

        isReferralTransaction(item) -> {
          R.string.transaction_history_referral_commission
        }

        else -> {
          var value = 0
          if (value == 0) {
            value = TransactionMapper.getTransactionTitle(item.trxType ?: "")
          }
          value
        }
      }
      return if (trxType != 0) {
        context.getString(trxType)
      } else {
        item.trxType.orEmpty()
      }
    }

    /**
     * A transaction counts as a referral only when it has a referral user with a non-blank name.
     */
    private fun isReferralTransaction(item: CardTransactionResponse): Boolean =
      !item.referralUser?.name.isNullOrBlank()
  }
}
