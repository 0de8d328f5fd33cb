/*
 * Maps each token to a history stream. With a fixed billing period it loads that period directly.
 * With no period it follows the selected year through IdSwitchMapper, so each year change reloads
 * history with this token.
 */
package app.history

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.billing.BillingPeriod
import app.history.MissionHistoryFragment.MissionHistoryViewModel

class TokenSwitchMapper(
    private val billingPeriod: BillingPeriod?,
    private val viewModel: MissionHistoryViewModel
) : Function<String?, LiveData<*>> {
    override fun apply(token: String?): LiveData<*> {
        return if (billingPeriod == null) {
            Transformations.switchMap<Int?, Any?>(
                viewModel.getSelectedYear(), IdSwitchMapper(
                    viewModel, token
                ) as Function<Int?, LiveData<Any?>>
            )
        } else {
            viewModel.getRepository().loadHistory(billingPeriod, true, token)
        }
    }
}
