package cardregistration

import app.wallet.api.Resource
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody

/**
 * Wraps a failed raw body response as a Failure action. Any non-error response makes the cast
 * throw.
 */
internal class ResponseErrorNotifierA(
    private val callback: (RegistrationCardViewModel.CardAction) -> Unit,
    private val response: Resource<ResponseBody>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callback(
            RegistrationCardViewModel.CardAction.Failure(response as Resource.Error)
        )
    }
}
