/*
 * Lists a perk's survey answers, each row showing a date, a reason and a colored status.
 * onViewCreated reads the perk from the "perk" argument that newInstance writes. It builds an
 * anonymous SurveyAnswerAdapter whose click handler opens the status screen for the tapped answer
 * and logs an analytics event, then attaches the adapter to a vertical list. The adapter is
 * abstract: it inflates and binds the rows and turns row taps into onItemClick and
 * onItemLongClick, which the subclass supplies.
 */
package perks2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.StringUtils
import app.binding.CardTransactionBinding
import app.binding.StatusDetailBinding
import com.eldarel.wallet.utils.view.viewBinding
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2

class PerkHistoryFragment : BaseFragment2(R.layout.fragment_perks_history) {

    private val binding by viewBinding { CardTransactionBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        // Throws a NullPointerException if the fragment was created without a "perk" parcelable,
        // for example when it was built without newInstance.
        val perk = requireArguments().getParcelable<PerkResponse>("perk")!!
        // If the fragment is detached, the list is left with no layout manager and no adapter.
        val activity = this.activity ?: return

        // A null answer list is treated as empty, so the list shows no rows instead of failing.
        val adapter = object : SurveyAnswerAdapter(perk.surveyAnswers ?: emptyList()) {
            override fun onItemClick(position: Int, item: PerkResponse.SurveyAnswer) {
                val answerBundle = bundleOf("SurveyAnswer" to item)
                // The status screen receives the tapped answer under the key "SurveyAnswer".
                navigate(R.id.action_perkDetailFragment_to_perksDetailStatusFragment, answerBundle)
                val bundle = AnalyticsTracker.BundleFactory.perkBundle(perk)
                // The event carries data about the whole perk, not about the tapped answer.
                AnalyticsTracker.instance.logEvent(eventName = "History Perks Answer", bundle = bundle)
            }

            // Long presses do nothing here, but onLongClick still returns true, so the press is
            // consumed and no click follows.
            override fun onItemLongClick(position: Int, item: PerkResponse.SurveyAnswer) {}
        }
        val layoutManager = LinearLayoutManager(activity)
        binding.perksHistoryList.layoutManager = layoutManager
        binding.perksHistoryList.adapter = adapter
        // Nested scrolling is off, so the list does not start nested scrolls with an enclosing
        // scrolling parent.
        binding.perksHistoryList.isNestedScrollingEnabled = false
    }

    abstract class SurveyAnswerAdapter(private val mDataSet: List<PerkResponse.SurveyAnswer>) : RecyclerView.Adapter<SurveyAnswerAdapter.SurveyAnswerViewHolder>() {

        inner class SurveyAnswerViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.row_item_history_perks, viewGroup, false)
        ), View.OnClickListener, View.OnLongClickListener {

            /**
             * Binds the inflated row_item_history_perks view through StatusDetailBinding. The
             * row's root gets both listeners below.
             */
            val binding: StatusDetailBinding = StatusDetailBinding.bind(itemView)

            init {
                binding.root.setOnLongClickListener(this)
                binding.root.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                // adapterPosition is read when the tap happens, so the item passed on matches the
                // row's current index in mDataSet.
                onItemClick(adapterPosition, mDataSet[adapterPosition])
            }

            override fun onLongClick(v: View): Boolean {
                onItemLongClick(adapterPosition, mDataSet[adapterPosition])
                return true
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SurveyAnswerViewHolder {
            return SurveyAnswerViewHolder(viewGroup)
        }

        override fun onBindViewHolder(viewHolder: SurveyAnswerViewHolder, position: Int) {
            // Marking each holder non-recyclable stops a row's status colors and texts from being
            // reused by another answer. The cost is that no row views are recycled.
            viewHolder.setIsRecyclable(false)
            val item = mDataSet[position]
            val b = viewHolder.binding
            val context = b.root.context
            b.dateText.text = item.createdAt?.let { StringUtils.formatDate(it) }
            b.reasonText.text = item.description
            b.statusText.text = item.status?.let { StringUtils.formatStatus(it) }

            // Status matching ignores case, so "Approved" gives a green badge and "REJECTED" a red
            // one. Any other value, including null, replaces the reason and the status with the
            // under-review strings, black text and the accent color.
            if (item.status.equals("approved", ignoreCase = true)) {
                b.statusText.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGreenAppColor))
            } else if (item.status.equals("rejected", ignoreCase = true)) {
                b.statusText.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
            } else {
                b.reasonText.text = context.getString(R.string.reviewing_perks)
                b.statusText.text = context.resources.getString(R.string.label_under_review)
                b.statusText.setTextColor(ContextCompat.getColor(context, R.color.black))
                b.statusText.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
            }
        }

        /**
         * The row count is fixed at construction, because mDataSet is never replaced.
         */
        override fun getItemCount() = mDataSet.size

        abstract fun onItemClick(position: Int, item: PerkResponse.SurveyAnswer)
        abstract fun onItemLongClick(position: Int, item: PerkResponse.SurveyAnswer)
    }

    companion object {
        fun newInstance(perk: PerkResponse): PerkHistoryFragment {
            val fragment = PerkHistoryFragment()
            val args = bundleOf("perk" to perk)
            fragment.arguments = args
            return fragment
        }
    }
}
