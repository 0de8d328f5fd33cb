package cardregistration

import app.wallet.api.Resource
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody

/**
 * Same behavior as the A variant: it forwards an error body response to the callback, and the cast
 * requires an error.
 */
internal class ResponseErrorNotifierB(
    private val callback: (RegistrationCardViewModel.CardAction) -> Unit,
    private val response: Resource<ResponseBody>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callback(
            RegistrationCardViewModel.CardAction.Failure(response as Resource.Error)
        )
    }

}
