/*
 * Turns a failed card activation response into a Failure action for the callback when run as a
 * suspend coroutine block.
 */
package cardregistration

import app.wallet.api.Resource
import com.eldarel.common.model.network.response.CardActivationResponse
import kotlinx.coroutines.CoroutineScope

internal class ActivationErrorNotifier(
    private val callback: (RegistrationCardViewModel.CardAction) -> Unit,
    private val response: Resource<CardActivationResponse>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The response must be Resource.Error; any other variant makes this cast throw.
        callback(
            RegistrationCardViewModel.CardAction.Failure(response as Resource.Error)
        )
    }
}
