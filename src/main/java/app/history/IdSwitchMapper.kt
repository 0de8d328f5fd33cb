/*
 * Maps a selected year to the repository's history stream: a year becomes a yearly billing period,
 * a null year passes a null period, and the constructor's token is passed through unchanged.
 */
package app.history

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.billing.BillingPeriod
import app.history.MissionHistoryFragment.MissionHistoryViewModel

class IdSwitchMapper(
    private val viewModel: MissionHistoryViewModel,
    private val token: String?
) : Function<Int?, LiveData<*>> {
    override fun apply(year: Int?): LiveData<*> {
        return viewModel.getRepository().loadHistory(
            if (year == null) null else BillingPeriod.YearlyPeriod(
                year
            ), true, token
        )
    }
}
