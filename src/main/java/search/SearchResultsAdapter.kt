/*
 * Feeds a RecyclerView with search results. submitItems replaces the whole list and redraws it,
 * getItemViewType asks each SearchItem for its view type, onCreateViewHolder maps that type to a
 * holder, and onBindViewHolder fills the holder from the item at that position. Taps on cards,
 * vouchers, benefits and the membership row become SearchAction values, which are passed to the
 * onClick callback given at construction. The title, membership, empty and not-found rows are
 * built here, while the other holders come from the wallet and benefits packages.
 */
package search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.MembershipBinding
import app.binding.TitleBinding
import app.wallet.cardlist2.EVoucherViewHolder
import app.wallet.cardlist2.WalletCardViewHolder
import app.wallet.cardlist2.WalletViewHolder.ClickAction
import benefits.BenefitViewHolder
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.Wallet
import app.member.PrireTra as Membership
import search.SearchItem

class SearchResultsAdapter(
  val onClick: (SearchAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The view type ids returned by SearchItem.viewType() must match these constants, because
   * onCreateViewHolder fails on any other value.
   */
  companion object {
    const val TYPE_TITLE = 1
    const val TYPE_CARD = 2
    const val TYPE_E_VOUCHER = 3
    const val TYPE_BENEFITS = 4
    const val TYPE_OPEN_MEMBERSHIP = 5
    const val TYPE_EMPTY = 6
    const val TYPE_NOT_FOUND = 7
  }

  /**
   * submitItems replaces this list whole and never changes it in place; it starts empty, so the
   * list shows nothing until the first submit.
   */
  private var items = listOf<SearchItem>()

  fun getItem(position: Int) = items[position]

  // Results get an optional title row on top; an empty result shows a placeholder row depending on the query
  @SuppressLint("NotifyDataSetChanged")
  fun submitItems(mDataSet: List<SearchItem>, query: String?, title: Int?) {
    // With results, a copy of them gets the title inserted at index 0, so three results plus a
    // title give four rows. With no results, a blank or null query yields NotFoundItem and a
    // non-blank query yields EmptyItem, each as the only row.
    items = when {
      mDataSet.isNotEmpty() -> {
        mDataSet.toMutableList().apply {
          if (title != null) {
            add(0, SearchItem.TitleItem(titleRes = title))
          }
        }
      }
      mDataSet.isEmpty() && query.isNullOrBlank() -> {
        listOf(SearchItem.NotFoundItem)
      }
      mDataSet.isEmpty() && !query.isNullOrBlank() -> {
        listOf(SearchItem.EmptyItem)
      }
      else -> error("illegal argument")
    }
    // Redraws the whole list, since no difference is computed between the old and new items.
    notifyDataSetChanged()
  }

  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int) = getItem(position).viewType()

  /**
   * Each branch checks the item type with a safe cast, so a holder paired with an item of another
   * type is left unbound instead of crashing. Empty, not-found and membership rows have no branch
   * and get no binding.
   */
  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    when (viewHolder) {
      is WalletCardViewHolder -> (getItem(position) as? SearchItem.CardItem)?.wallet?.let { viewHolder.bind(it, false) }
      is EVoucherViewHolder -> (getItem(position) as? SearchItem.EGiftItem)?.wallet?.let { viewHolder.bind(it, false) }
      is TitleViewHolder -> (getItem(position) as? SearchItem.TitleItem)?.let { viewHolder.setTitle(it.titleRes) }
      is BenefitViewHolder -> (getItem(position) as? SearchItem.MembershipItem)?.membership?.let { viewHolder.bind(it) }
    }
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      TYPE_TITLE -> TitleViewHolder(viewGroup)
      // The false passed here matches the false passed to bind in onBindViewHolder; only OPEN
      // forwards the tapped wallet to onClick.
      TYPE_CARD -> WalletCardViewHolder(viewGroup, false) { v, item, onclick ->
        when (onclick) {
          ClickAction.OPEN -> onClick(SearchAction.OpenWallet(item))
          ClickAction.SHOW_OPTION -> TODO("not applicable from search")
          else -> Unit
        }
      }
      TYPE_E_VOUCHER -> EVoucherViewHolder(viewGroup, false) { v, item, onclick ->
        when (onclick) {
          ClickAction.OPEN -> onClick(SearchAction.OpenWalletItem(item))
          ClickAction.SHOW_OPTION -> TODO("not applicable from search")
          else -> Unit
        }
      }
      TYPE_BENEFITS -> BenefitViewHolder(viewGroup) { item ->
        onClick(SearchAction.OpenPaymentMethod(item))
      }
      TYPE_OPEN_MEMBERSHIP -> MembershipViewHolder(viewGroup)
      TYPE_EMPTY -> EmptyViewHolder(viewGroup)
      TYPE_NOT_FOUND -> NotFoundViewHolder(viewGroup)
      else -> error("undefined")
    }
  }

  class EmptyViewHolder(
    viewGroup: ViewGroup
  ) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context)
      .inflate(R.layout.row_item_search_empty, viewGroup, false)
  )

  class NotFoundViewHolder(
    viewGroup: ViewGroup
  ) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context)
      .inflate(R.layout.row_item_search_not_found, viewGroup, false)
  )

  /**
   * Declared inner so its click listener can reach the adapter's onClick.
   */
  inner class MembershipViewHolder(
    viewGroup: ViewGroup
  ) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context)
      .inflate(R.layout.row_item_button_open_membership, viewGroup, false)
  ) {
    private val binding = MembershipBinding.bind(itemView)

    init {
      // Registered once, when the holder is created; the row sends the same PrireTra action
      // whatever its position.
      binding.root.setOnClickListener(::onMembershipClick)
    }

    private fun onMembershipClick(view: View) {
      onClick(SearchAction.PrireTra)
    }
  }

  inner class TitleViewHolder(
    viewGroup: ViewGroup
  ) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context)
      .inflate(R.layout.row_item_title, viewGroup, false)
  ) {

    private val binding = TitleBinding.bind(itemView)

    fun setTitle(@StringRes titleRes: Int) {
      binding.title.setText(titleRes)
    }
  }

  /**
   * These are delivered to onClick. Both wallet actions carry a Wallet and differ only in whether
   * it came from a card row or a voucher row.
   */
  sealed class SearchAction {
    class OpenWallet(val model: Wallet) : SearchAction()
    class OpenPaymentMethod(val model: Membership) : SearchAction()
    class OpenWalletItem(val model: Wallet) : SearchAction()
    object PrireTra : SearchAction()
  }
}
