/*
 * Shows memberships in a RecyclerView, optionally topped by a tier banner. Callers pass a plain
 * list to submitMemberships, which wraps each entry as a ListItem and may prepend a HeaderItem. It
 * then builds a PagedList whose data source returns everything in one initial load and delivers
 * updates on the main thread. getItemViewType and onCreateViewHolder route banner and membership
 * entries to HeaderViewHolder or ItemViewHolder, whose bind fills the row and wires taps to the
 * constructor's itemClick and ctaClick lambdas.
 */
package membership

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PriceFormatter
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show
import app.binding.BannerPrireTraBinding
import app.binding.RowItemPrireTraBinding
import app.member.PrireTra
import com.eldarel.tsumoro.R
import tier.MembershipTier
import java.util.concurrent.Executor

/**
 * categoryId is read only in submitMemberships, where it picks the banner tier; ctaClick receives
 * the membership together with the button's current label.
 */
class MembershipAdapter(
  private val categoryId: Int?,
  val itemClick: (PrireTra) -> Unit,
  val ctaClick: (PrireTra, String) -> Unit,
) : PagedListAdapter<MembershipAdapter.ListItem, MembershipAdapter.MembershipViewHolder>(diffCallback) {
  /**
   * Leaves categoryId null, so submitMemberships never adds a banner.
   */
  constructor(itemClick: (PrireTra) -> Unit, ctaClick: (PrireTra, String) -> Unit) : this(null, itemClick, ctaClick)

  companion object {
    private val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
      override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Identity comes from ListItem.viewType: a banner matches another banner, and membership
        // rows match when their PrireTra ids are equal.
        return oldItem.viewType == newItem.viewType
      }

      override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem == newItem
      }
    }

    // Shared by the banner's diff identity and its RecyclerView view type.
    const val HEADER_TYPE = Int.MIN_VALUE
  }

  // Stable ids stay enabled whatever the caller asks for
  override fun setHasStableIds(hasStableIds: Boolean) {
    super.setHasStableIds(true)
  }

  /**
   * super.getItemViewType returns 0, so every membership row takes the else branch in
   * onCreateViewHolder.
   */
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is ListItem.HeaderItem -> HEADER_TYPE
      else -> super.getItemViewType(position)
    }
  }

  override fun onBindViewHolder(holder: MembershipViewHolder, position: Int) {
    getItem(position)?.let(holder::bind)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembershipViewHolder {
    return when (viewType) {
      HEADER_TYPE -> HeaderViewHolder(parent)
      else -> ItemViewHolder(parent)
    }
  }

  /**
   * A banner is added only when the first entry's countryCode is "ID" and categoryId is set; for
   * example, three such memberships become four items: the banner, then three rows, with page size
   * 4. A null list becomes an empty list.
   */
  fun submitMemberships(list: List<PrireTra>?) {
    val country = list?.firstOrNull()?.countryCode
    val icon: MembershipTier? = if (country == "ID" && categoryId != null) {
      MembershipTier.valueOf(categoryId)
    } else {
      null
    }
    var items: List<ListItem> = list?.map { ListItem.MembershipItem(it) } ?: emptyList()
    if (icon != null) {
      items = listOf(ListItem.HeaderItem(icon)).plus(items)
    }
    // Page size and initial load hint both equal the item count, so the data source serves
    // everything in one initial load; an empty list still uses a size of 1.
    val config = PagedList.Config.Builder()
        .setPageSize(items.count().coerceAtLeast(1))
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(items.count().coerceAtLeast(1))
        .build()
    // Loading runs on the AsyncTask pool, while MainThreadExecutor delivers the resulting adapter
    // updates on the UI thread.
    val pagedList = PagedList.Builder(ListDataSource(items), config)
        .setNotifyExecutor(MainThreadExecutor())
        .setFetchExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        .build()
    submitList(pagedList)
  }

  // Serves the whole list as one initial page
  inner class ListDataSource(private val items: List<ListItem>) : PageKeyedDataSource<Int, ListItem>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ListItem>) {
      // loadBefore and loadAfter never call their callbacks, so this initial page is the only data
      // that reaches the list.
      callback.onResult(items, 0, 2)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ListItem>) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ListItem>) {
    }
  }

  /**
   * Posts each command to a main-looper Handler, so it runs later even when execute is called from
   * the main thread.
   */
  class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
      handler.post(command)
    }
  }

  inner class ItemViewHolder(parent: ViewGroup)
    : MembershipViewHolder(RowItemPrireTraBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    private val binding = RowItemPrireTraBinding.bind(itemView)

    override fun bind(item: ListItem) = with(binding) {
      when (item) {
        is ListItem.MembershipItem -> {
          val membership = item.item

          coverImage.loadImage(membership.iconUrl)
          brandText.text = membership.merchantName

          // The lock overlay shows only for locked entries that are not subscriptions;
          // subscriptions show their price tag instead.
          lockLayout.visibility = if (membership.isLocked && !membership.isSubscription) {
            View.VISIBLE
          } else {
            View.GONE
          }

          subscriptionPriceText.text = membership.subscriptionPriceTag
          subscriptionPriceText.visibility = if (membership.isSubscription) {
            View.VISIBLE
          } else {
            View.GONE
          }

          // A null registered value counts as unregistered and gives the secondary-coloured "get"
          // button.
          if (membership.registered == true) {
            ctaButton.setBackgroundColor(ContextCompat.getColor(root.context, R.color.button_blue))
            ctaButton.setText(R.string.button_open)
          } else {
            ctaButton.setBackgroundColor(ContextCompat.getColor(root.context, R.color.colorSecondary))
            ctaButton.setText(R.string.button_get)
          }

          val benefit = membership.customerBenefit
          if (!benefit.isNullOrBlank()) {
            benefitGroup.show()
            benefitText.text = benefit
          } else {
            benefitGroup.hide()
          }

          // The value is divided by 1000 before PriceFormatter formats it and " km" is appended; a
          // null distance hides the whole group.
          membership.distance?.let { distance ->
            distanceGroup.show()
            val text = distance / 1000
            distanceText.text = String.format("%s km", PriceFormatter.format(text.toDouble()))
          } ?: distanceGroup.hide()

          // Listeners are set again on every bind because holders are recycled across rows, and
          // the label passed to ctaClick is the open or get text set above.
          ctaButton.setOnClickListener {
            ctaClick.invoke(membership, ctaButton.text.toString())
          }
          root.setOnClickListener { itemClick.invoke(membership) }
        }
        else -> {}
      }
    }
  }

  inner class HeaderViewHolder(parent: ViewGroup)
    : MembershipViewHolder(BannerPrireTraBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    private val binding = BannerPrireTraBinding.bind(itemView)

    override fun bind(item: ListItem) {
      when (item) {
        is ListItem.HeaderItem -> with(item.value) {
          binding.container.setBackgroundResource(backgroundRes)
          // The unused side is cleared so a recycled banner keeps no stale text; any gravity other
          // than START or END throws IllegalStateException.
          when (gravity) {
            Gravity.START -> {
              binding.startText.setText(message)
              binding.endText.text = null
            }
            Gravity.END -> {
              binding.startText.text = null
              binding.endText.setText(message)
            }
            else -> error("illegal")
          }
        }
        else -> {}
      }
    }
  }

  /**
   * The view is typed as ViewGroup, so each binding root passed in must be a ViewGroup.
   */
  abstract class MembershipViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ListItem)
  }

  /**
   * viewType is the diff identity key, HEADER_TYPE for the banner and the PrireTra id for rows;
   * the RecyclerView view type comes from getItemViewType.
   */
  sealed class ListItem(val viewType: Int) {
    class HeaderItem(val value: MembershipTier) : ListItem(HEADER_TYPE)
    class MembershipItem(val item: PrireTra) : ListItem(item.id)
  }
}
