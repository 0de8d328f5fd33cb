/*
 * Loads this year's mission cycles for a redeemable card whose program enables missions,
 * converting them to Cycle values. It returns null otherwise. Errors are posted to repo.result,
 * except 400 and 404 responses.
 */
package app.attachment

import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.wallet.ui.home.detail.mission.model.Cycle
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

class MissionCycleLoader(
    private val response: CardDetailResponse,
    private val repo: CardDetailRepo,
    private val companyCode: String
) : suspend (CoroutineScope) -> List<Cycle>? {

    override suspend fun invoke(scope: CoroutineScope): List<Cycle>? {
        // A missing missionEnabled flag counts as disabled.
        val missionEnabled = response.program.missionEnabled ?: false
        if (!response.isRedeemable() || !missionEnabled) {
            return null
        }

        // The year comes from the device clock in the default time zone.
        val year = Calendar.getInstance().get(Calendar.YEAR)

        when (val missionCycles = safeNetworkCall {
            repo.dataService.getMissionCycles(cardNumber = companyCode, year = year)
        }) {
            is Resource.Success -> {
                // Entries for which Cycle.fromValue gives null are dropped.
                return missionCycles.data.mapNotNull { Cycle.fromValue(it) }
            }

            is Resource.Error -> {
                // A 400 or 404 ends quietly with null, while a 500 is posted first.
                if (missionCycles.code != 404 && missionCycles.code != 400) {
                    repo.result.postValue(missionCycles)
                }

                return null
            }

            else -> {
                repo.result.postValue(missionCycles)
                return null
            }
        }
    }
}
