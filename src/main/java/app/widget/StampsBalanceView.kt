/*
 * Shows a stamp-card balance: a headline count, an optional expiry line, and a five-column grid of
 * ten cells built by the inner StampAdapter. Callers push data in through setStamps, setExpiry,
 * setTextName and setRedeemAble. Taps come back through the OnActionListener passed to
 * setOnAction. When the balance has expired, setExpiry calls setStamps(0.0) itself, so calling
 * setExpiry after setStamps lets the expiry override the shown count. The view and the adapter's
 * click lambda share the redeemAble flag, and the lambda reads it at tap time.
 */
package app.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PriceFormatter
import app.analytics.hide
import app.analytics.show
import app.analytics.toShortDate
import app.ui.decor.SpacingItemDecoration
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.model.BalanceModel
import kotlin.math.floor
import kotlin.math.roundToInt

class StampsBalanceView: LinearLayout {

    companion object

    private var seeRewardsView: TextView? = null
    private var stampsBalanceText: TextView? = null
    private var expiryText: TextView? = null
    private var stampsText: TextView? = null
    private var stampsList: RecyclerView? = null

    /**
     * Receives the see-rewards, redeem and expiry taps; while it is null, those taps do nothing.
     */
    private var onAction: OnActionListener? = null
    /**
     * Checked when a grid cell is tapped: false suppresses onRedeem, and setRedeemAble also uses
     * it to hide the see-rewards link.
     */
    private var redeemAble: Boolean = true

    constructor(context: Context): super(context) {
        // Binds the child views at construction, so every setter can rely on them being present.
        bindViews()
    }

    private fun bindViews() {
        // Inflates the layout with this view as its parent and attaches it, so the findViewById
        // calls below search the inflated children.
        View.inflate(context, R.layout.layout_balance_stamps, this)

        seeRewardsView = findViewById(R.id.tvSeeRewards)

        stampsBalanceText = findViewById(R.id.tvStampsBalance)
        expiryText = findViewById(R.id.tvExpiry)
        stampsText = findViewById(R.id.tvStamps)
        stampsList = findViewById(R.id.rvStamps)

        // The !! throws if the inflated layout has no tvSeeRewards.
        seeRewardsView!!.setOnClickListener { onSeeRewardsClicked(it) }
    }

    private fun onSeeRewardsClicked(view: View) {
        onAction?.onSeeRewards()
    }

    private fun onExpiryClicked(model: BalanceModel, view: View) {
        onAction?.onExpiry(model)
    }

    fun setExpiry(expiryModel: BalanceModel?) {
        // Hides the line and drops any old click listener first, so a repeated call, or a null
        // model, leaves no stale expiry text or tap target.
        expiryText!!.hide()
        expiryText!!.setOnClickListener(null)

        expiryModel?.let { model ->
            if (model.hasExpiry == true) {
                if (!TextUtils.isEmpty(model.expiryDate)) {
                    expiryText!!.show()
                    expiryText!!.text = context.resources.getString(if (model.isExpiredDate) R.string.label_balance_expired_on else R.string.label_balance_will_expired_on).format(model.formatExpiryDate())
                    expiryText!!.setTextColor(ContextCompat.getColor(context, if (model.isExpiredDate) R.color.red else R.color.text_color_dark_op_60))
                    if (model.isExpiredDate) {
                        // An expired balance is shown as zero: setStamps rebuilds the grid so
                        // every cell is empty, overwriting any count set earlier.
                        setStamps(0.0)
                    }
                }
            } else if (model.multiple) {
                if (model.show) {
                    expiryText!!.show()
                    if (TextUtils.isEmpty(model.expiryDate)) {
                        // Without a date, a see-detail prompt is shown instead, parsed as HTML.
                        expiryText!!.text = HtmlCompat.fromHtml(context.resources.getString(R.string.label_balance_see_detail), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    } else {
                        val expiryDate = model.expiryDate?.toShortDate()
                        val textExpiry: String = String.format(
                            context.getString(
                                if (model.isExpired)
                                    R.string.label_balance_expired_on_see_detail
                                else
                                    R.string.label_balance_will_expired_on_see_detail
                            ),
                            expiryDate
                        )
                        expiryText!!.text = HtmlCompat.fromHtml(textExpiry, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }
                    expiryText!!.setOnClickListener { onExpiryClicked(model, it) }
                }
            } else {
                // Fallback branch: judges expiry by isExpired and shortens the raw expiryDate
                // string.
                if (!TextUtils.isEmpty(model.expiryDate)) {
                    expiryText!!.show()
                    expiryText!!.text = context.resources.getString(if (model.isExpired) R.string.label_balance_expired_on else R.string.label_balance_will_expired_on).format(model.expiryDate?.toShortDate())
                    expiryText!!.setTextColor(ContextCompat.getColor(context, if (model.isExpired) R.color.red else R.color.text_color_dark_op_60))
                    if (model.isExpired) {
                        setStamps(0.0)
                    }
                }
            }
        }
    }

    fun setOnAction(onAction: OnActionListener) {
        this.onAction = onAction
    }

    fun setRedeemAble(redeemAble: Boolean) {
        this.redeemAble = redeemAble
        // GONE rather than INVISIBLE, so the link takes no space when redeeming is off.
        seeRewardsView?.visibility = if (redeemAble) View.VISIBLE else View.GONE
    }

    fun setStamps(stamps: Double) {
        stampsBalanceText?.let {
            // The count is formatted by PriceFormatter and inserted into an HTML string resource,
            // so markup in that resource is rendered.
            it.text = HtmlCompat.fromHtml(String.format(context.getString(R.string.label_you_have_stamps), PriceFormatter.formatNumber(stamps)), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        stampsList?.let {
            // A new layout manager and adapter are created on every call, so the grid always
            // reflects the latest count; five columns split the ten cells into two rows.
            it.layoutManager = GridLayoutManager(context, 5)
            it.adapter = StampAdapter(context, stamps) {
                if (redeemAble) {
                    onAction?.onRedeem()
                }
            }

            val spacing = context.resources.getDimensionPixelSize(R.dimen.padding_small)
            val itemDecorationCount = it.itemDecorationCount
            // Removes every existing decoration before adding one; index 0 is used because indices
            // shift after each removal, and without this loop repeated calls would stack the
            // spacing.
            for (i in 0 until itemDecorationCount) {
                it.removeItemDecorationAt(0)
            }
            // The span count passed here matches the grid's five columns.
            it.addItemDecoration(
                SpacingItemDecoration(
                    5,
                    spacing,
                    false,
                    false,
                    true
                )
            )
        }
    }

    fun setTextName(textName: String?) {
        stampsText!!.text = textName
    }

    /**
     * Always ten cells; stamps may be fractional, and a partial stamp counts as an empty cell.
     */
    inner class StampAdapter(private val context: Context?, private val stamps: Double, val onItemClick: () -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return 10
        }

        // 0: empty cell, 1: collected stamp, 2: last cell when stamps exceed the grid
        override fun getItemViewType(position: Int): Int {
            // With stamps 3.5, positions 0 to 2 are collected and position 3 onward empty, since 4
            // > 3.5. With stamps 12, position 9 gives 10 == itemCount and 12 > 10, so the last
            // cell becomes type 2; with exactly 10 it stays collected.
            return when {
                (position + 1) > stamps -> 0
                (position + 1) == itemCount && stamps > itemCount -> 2
                else -> 1
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val context = context
            // Collected cells need no binding, and with a null context nothing is bound at all.
            if (context != null) {
                if (holder is MultiViewHolder) {
                    // Stamps beyond the nine regular cells, capped at 99
                    val moreStamps = floor(stamps - 9).roundToInt()
                    holder.stampsText.text = String.format("+%d", if (moreStamps > 99) 99 else moreStamps)
                } else if (holder is EmptyViewHolder) {
                    // Empty cells show their 1-based slot number.
                    holder.stampsText.text = (position + 1).toString()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View?
            return when (viewType) {
                1 -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_stamps_check, parent, false)
                    CheckViewHolder(view)
                }
                2 -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_stamps_multi, parent, false)
                    MultiViewHolder(view)
                }
                else -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_stamps_empty, parent, false)
                    EmptyViewHolder(view)
                }
            }
        }

        /**
         * Each holder makes its whole row tappable and forwards to onItemClick, so a tap on any
         * cell, filled or not, attempts a redemption.
         */
        inner class EmptyViewHolder(v: View): RecyclerView.ViewHolder(v), View.OnClickListener {
            val stampsText: TextView = v.findViewById(R.id.tvStamps)

            init {
                v.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                onItemClick()
            }
        }

        inner class MultiViewHolder(v: View): RecyclerView.ViewHolder(v), View.OnClickListener {
            val stampsText: TextView = v.findViewById(R.id.tvStamps)

            init {
                v.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                onItemClick()
            }
        }

        inner class CheckViewHolder(v: View): RecyclerView.ViewHolder(v), View.OnClickListener {
            init {
                v.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                onItemClick()
            }
        }
    }

    /**
     * Implemented by the host to react to the see-rewards link, a tapped stamp cell while
     * redeemable, and a tapped multi-balance expiry line.
     */
    interface OnActionListener {
        fun onSeeRewards()
        fun onRedeem()
        fun onExpiry(model: BalanceModel)
    }
}
