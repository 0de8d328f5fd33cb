/*
 * Handles the failure branch of reward use: the claim must be a Resource.Error, which showError
 * reports for the fragment.
 */
package navigation

import androidx.appcompat.app.AlertDialog
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.ClaimGarmeVioResponse
import com.eldarel.wallet.base.BaseFragment2
import kotlinx.coroutines.CoroutineScope
import app.analytics.showError

// Shows the failed claim's error and closes the loader.
internal class UseRewardFailureCoroutine(
    private val fragment: BaseFragment2,
    private val claim: Resource<ClaimGarmeVioResponse>,
    private val loader: AlertDialog?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        showError(fragment, claim as Resource.Error)
        // The loader closes only after the error has been handed to showError.
        loader?.dismiss()
    }
}
