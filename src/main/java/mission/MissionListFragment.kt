package mission

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import app.analytics.PlainNumberFormatter
import app.attachment.MissionRepo
import app.billing.BillingPeriod
import app.livedata.Listing
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment
import com.eldarel.wallet.ui.home.detail.mission.MissionDetailFragment
import com.eldarel.wallet.ui.home.detail.mission.model.Cycle
import java.util.Calendar

/**
 * Card detail section of the card's missions (channel incentives): the years and cycles the member
 * can pick, the periods of the picked cycle and year (at first the card's first cycle this year,
 * the period running today picked first, MissionRepo.activePeriod), and the missions of the picked
 * period with their progress; a mission opens its detail.
 */
class MissionListFragment : BaseCardDetailFragment<MissionListFragment.ViewModel>(R.layout.fragment_card_section) {
    class ViewModel : BaseCardDetailFragment.BaseViewModel() {
        val repo = MissionRepo(context2, cardNumber)
        /** The year whose periods are listed: this year until the member picks another. */
        var year: Int = Calendar.getInstance()[Calendar.YEAR]

        /** The period whose missions are listed; set by the user or from the active period. */
        val period = MutableLiveData<BillingPeriod>()

        val missions: LiveData<Listing<MissionListResponse.Data, MissionListResponse>> =
            period.switchMap { repo.missionList(it, null, null) }

        fun years() = repo.fetchYears()

        fun cycles() = repo.fetchCycles(year)

        fun periods(cycle: Cycle) = repo.fetchPeriods(year, cycle)

        fun activePeriod(cycle: Cycle) = repo.activePeriod(cycle)
    }

    override val vm: ViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.tvSectionTitle)
        val items = view.findViewById<LinearLayout>(R.id.llSectionItems)
        val yearRow = LinearLayout(requireContext()).apply { id = R.id.llMissionYears }
        val cycleRow = LinearLayout(requireContext()).apply { id = R.id.llMissionCycles }
        val periodRow = LinearLayout(requireContext()).apply { id = R.id.llMissionPeriods }
        val missionRows = LinearLayout(requireContext()).apply { id = R.id.llMissionRows; orientation = LinearLayout.VERTICAL }
        items.addView(yearRow)
        items.addView(cycleRow)
        items.addView(periodRow)
        items.addView(missionRows)
        title.text = getString(R.string.label_missions)

        fun row(parent: LinearLayout, choices: List<Pair<String, () -> Unit>>) {
            parent.removeAllViews()
            choices.forEach { (label, pick) ->
                parent.addView(TextView(requireContext()).apply {
                    text = label
                    setPadding(0, 0, 24, 0)
                    setOnClickListener { pick() }
                })
            }
        }

        var shownCycle: Cycle? = null
        var shownPeriods: LiveData<List<BillingPeriod>?>? = null
        // The periods of [cycle] in the chosen year; after the member picked a year or a cycle,
        // the latest of them is listed.
        fun showPeriods(cycle: Cycle, pick: Boolean) {
            shownCycle = cycle
            shownPeriods?.removeObservers(viewLifecycleOwner)
            shownPeriods = vm.periods(cycle).also { periods ->
                periods.observe(viewLifecycleOwner) { list ->
                    row(periodRow, list.orEmpty().map { p -> p.label to { vm.period.value = p } })
                    val shown = vm.period.value
                    if (pick && (shown?.year != vm.year || shown.cycle != cycle)) list?.lastOrNull()?.let { vm.period.value = it }
                }
            }
        }
        var shownCycles: LiveData<List<Cycle>?>? = null
        fun showCycles() {
            shownCycles?.removeObservers(viewLifecycleOwner)
            shownCycles = vm.cycles().also { cycles ->
                cycles.observe(viewLifecycleOwner) { list -> row(cycleRow, list.orEmpty().map { c -> c.name to { showPeriods(c, true) } }) }
            }
        }
        vm.years().observe(viewLifecycleOwner) { years ->
            row(yearRow, years.orEmpty().map { y -> y.toString() to { vm.year = y; showCycles(); shownCycle?.let { showPeriods(it, true) } } })
        }
        showCycles()

        vm.cardDetailResult.observe(viewLifecycleOwner) { detail ->
            val cycle = detail?.missionCycle?.firstOrNull() ?: return@observe
            if (shownCycle != null) return@observe
            vm.activePeriod(cycle).result.observe(viewLifecycleOwner) { active ->
                if (vm.period.value == null) {
                    BillingPeriod.create(active.period.orEmpty(), active.year ?: vm.year, cycle)?.let { vm.period.value = it }
                }
            }
            // a view made again (back from a mission) lists the cycle of the period picked before
            showPeriods(vm.period.value?.cycle ?: cycle, false)
        }
        var shownMissions: LiveData<*>? = null
        vm.missions.observe(viewLifecycleOwner) { listing ->
            shownMissions?.removeObservers(viewLifecycleOwner)
            shownMissions = listing.pagedList
            listing.pagedList.observe(viewLifecycleOwner) { list ->
                missionRows.removeAllViews()
                list.filterNotNull().forEach { mission ->
                    missionRows.addView(TextView(requireContext()).apply {
                        text = getString(
                            R.string.label_mission_progress,
                            mission.name.orEmpty(),
                            PlainNumberFormatter.format(mission.progress ?: 0.0),
                            PlainNumberFormatter.format(mission.target ?: 0.0)
                        )
                        tag = mission
                        setOnClickListener {
                            findNavController().navigate(R.id.missionDetailFragment, MissionDetailFragment.createArguments(mission))
                        }
                    })
                }
            }
        }
    }
}
