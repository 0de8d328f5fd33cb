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
import app.analytics.PriceFormatter2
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
 * Card detail section of the card's missions (channel incentives): the periods of the card's first
 * mission cycle this year (the one running today picked first, MissionRepo.activePeriod), and the
 * missions of the picked period with their progress; a mission opens its detail.
 */
class MissionListFragment : BaseCardDetailFragment<MissionListFragment.ViewModel>(R.layout.w2card_section) {
    class ViewModel : BaseCardDetailFragment.BaseViewModel() {
        val repo = MissionRepo(context2, cardNumber)
        val year: Int = Calendar.getInstance()[Calendar.YEAR]

        /** The period whose missions are listed; set by the user or from the active period. */
        val period = MutableLiveData<BillingPeriod>()

        val missions: LiveData<Listing<MissionListResponse.Data, MissionListResponse>> =
            period.switchMap { repo.missionList(it, null, null) }

        fun periods(cycle: Cycle) = repo.fetchPeriods(year, cycle)

        fun activePeriod(cycle: Cycle) = repo.activePeriod(cycle)
    }

    override val vm: ViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.w2cardSectionTitle)
        val items = view.findViewById<LinearLayout>(R.id.w2cardSectionItems)
        val periodRow = LinearLayout(requireContext()).apply { id = R.id.s3rewardMissionPeriods }
        val missionRows = LinearLayout(requireContext()).apply { id = R.id.s3rewardMissionRows; orientation = LinearLayout.VERTICAL }
        items.addView(periodRow)
        items.addView(missionRows)
        title.text = getString(R.string.w2card_missions)

        var shownCycle: Cycle? = null
        vm.cardDetailResult.observe(viewLifecycleOwner) { detail ->
            val cycle = detail?.missionCycle?.firstOrNull() ?: return@observe
            if (cycle == shownCycle) return@observe
            shownCycle = cycle
            vm.activePeriod(cycle).result.observe(viewLifecycleOwner) { active ->
                if (vm.period.value == null) {
                    BillingPeriod.create(active.period.orEmpty(), active.year ?: vm.year, cycle)?.let { vm.period.value = it }
                }
            }
            vm.periods(cycle).observe(viewLifecycleOwner) { periods ->
                periodRow.removeAllViews()
                periods.orEmpty().forEach { p ->
                    periodRow.addView(TextView(requireContext()).apply {
                        text = p.label
                        setPadding(0, 0, 24, 0)
                        setOnClickListener { vm.period.value = p }
                    })
                }
            }
        }
        vm.missions.observe(viewLifecycleOwner) { listing ->
            listing.pagedList.observe(viewLifecycleOwner) { list ->
                missionRows.removeAllViews()
                list.filterNotNull().forEach { mission ->
                    missionRows.addView(TextView(requireContext()).apply {
                        text = getString(
                            R.string.s3reward_mission_row,
                            mission.name.orEmpty(),
                            PriceFormatter2.format(mission.progress ?: 0.0),
                            PriceFormatter2.format(mission.target ?: 0.0)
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
