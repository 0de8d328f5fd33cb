/*
 * Pages a card's missions into a vertical list. The view model maps a token through
 * TokenSwitchMapper into a Listing. The fragment feeds that Listing's paged list to MissionAdapter
 * and uses its initial state for the refresh spinner and the empty state. Pull-to-refresh sets the
 * token again, so a new Listing is built and both observers follow it.
 */
package app.history

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.switchMap
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PlainNumberFormatter
import app.analytics.StringUtils
import app.attachment.MissionRepo
import app.attachment.provideCardDetailRepo
import app.billing.BillingPeriod
import app.livedata.Listing
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.utils.view.viewBinding
import java.util.Calendar

/**
 * The mission tab of a card's history: the missions of the open card for the selected year (the
 * current year at first), finished or not, each with its progress.
 */
class MissionHistoryFragment : BaseFragment2(R.layout.filter_list) {

    private val binding by viewBinding(MissionHistoryBindingFactory)

    val viewModel: MissionHistoryViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MissionAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        // history is typed LiveData<*>, so this unchecked cast holds only while the mapper emits
        // mission Listings.
        val listing = viewModel.history as LiveData<Listing<MissionListResponse.Data, MissionListResponse>>
        // Follows whichever Listing is current, so after a refresh it reports the new Listing's
        // first load.
        val state = listing.switchMap { it.initialState }
        // the empty state only once the first page came back empty and the list holds no row
        fun showEmpty() {
            // Called both when the state changes and after a list is committed, because either can
            // arrive first.
            binding.emptyStateLayout.visibility = if (state.value?.data?.data?.isEmpty() == true && adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        // The submitList callback runs after the diff is applied, so itemCount already counts the
        // new rows.
        listing.switchMap { it.pagedList }.observe(viewLifecycleOwner) { adapter.submitList(it) { showEmpty() } }
        state.observe(viewLifecycleOwner) {
            // Only the first page's load drives the spinner; later page loads do not touch it.
            binding.swipeRefreshLayout.isRefreshing = it is Resource.Loading
            showEmpty()
        }
    }

    /**
     * The card number comes from the open card's scope; [getSelectedYear] drives the list unless a
     * fixed billing period is given ([TokenSwitchMapper] / [IdSwitchMapper]).
     */
    class MissionHistoryViewModel : BaseViewModel() {
        /**
         * Read once when the view model is made; a null card number reaches MissionRepo as an
         * empty string.
         */
        private val cardNumber: String? = provideCardDetailRepo().cardNumber
        private val repository = Repository(MissionRepo(context2, cardNumber.orEmpty()))
        /**
         * Starts at the device calendar's current year.
         */
        private val selectedYear = MutableLiveData<Int?>(Calendar.getInstance()[Calendar.YEAR])
        private val token = MutableLiveData<String?>(null)

        fun getRepository() = repository

        fun getSelectedYear(): LiveData<Int?> = selectedYear

        fun selectYear(year: Int?) {
            selectedYear.value = year
        }

        fun refresh() {
            // Setting the same value still notifies observers, so the switchMap reruns the mapper
            // for the unchanged token.
            token.value = token.value
        }

        /**
         * Recomputed each time token is set, refresh included.
         */
        val history: LiveData<*> = Transformations.switchMap<String?, Any?>(token, TokenSwitchMapper(null, this) as androidx.arch.core.util.Function<String?, LiveData<Any?>>)

        class Repository(private val missions: MissionRepo) {
            /** The card's missions of [period] (every cycle of its year when yearly, this year's when null), a page at a time. */
            fun loadHistory(period: BillingPeriod?, includeExpired: Boolean, token: String?): LiveData<Listing<MissionListResponse.Data, MissionListResponse>> =
                missions.missionList(period, includeExpired, token)
        }
    }

    private class MissionAdapter : PagedListAdapter<MissionListResponse.Data, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<MissionListResponse.Data>() {
        /**
         * Identity needs both the same id and the same start date, so one mission in two periods
         * shows as two rows.
         */
        override fun areItemsTheSame(oldItem: MissionListResponse.Data, newItem: MissionListResponse.Data) = oldItem.id == newItem.id && oldItem.startDate == newItem.startDate

        override fun areContentsTheSame(oldItem: MissionListResponse.Data, newItem: MissionListResponse.Data) = oldItem == newItem
    }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                // 16dp of padding at the sides and 8dp at top and bottom.
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad / 2, pad, pad / 2)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // onBindViewHolder finds the texts by index: child 0 is the bold progress title
                // and child 1 the period line, so this order must not change.
                addView(TextView(parent.context).apply { setTypeface(typeface, Typeface.BOLD) })
                addView(TextView(parent.context))
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A position not loaded yet gives null, and the row keeps whatever it showed before.
            val mission = getItem(position) ?: return
            val row = holder.itemView as LinearLayout
            val context = row.context
            (row.getChildAt(0) as TextView).text = context.getString(R.string.label_mission_progress, mission.name.orEmpty(),
                PlainNumberFormatter.format(mission.progress ?: 0.0), PlainNumberFormatter.format(mission.target ?: 0.0))
            val period = context.getString(R.string.label_mission_period, "${StringUtils.formatDate(mission.startDate)} - ${StringUtils.formatDate(mission.endDate)}")
            // The achieved label is added only when the status is exactly "completed"; the line
            // then reads "period · achieved", otherwise only the period.
            val achieved = context.getString(R.string.label_mission_achieved).takeIf { mission.status == "completed" }
            (row.getChildAt(1) as TextView).text = listOfNotNull(period, achieved).joinToString(" · ")
        }
    }
}
