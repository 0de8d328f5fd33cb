package cardregistration

import androidx.core.content.edit
import app.carddetail.toUserProfile
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.wallet.common.PrefKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the card registration steps in order on the calling scope; each failure posts its own
 * notifier on Main and stops the remaining steps.
 */
internal class ProcessCardCoroutine(
    private val activated: Boolean,
    private val viewModel: RegistrationCardViewModel,
    private val response: CardDetailResponse,
    private val onResult: (RegistrationCardViewModel.CardAction) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Already activated cards skip activation and go straight to the form steps.
        if (!activated) {
            val result = safeNetworkCall {
                viewModel.repository.activateCard(
                    response.card.cardId,
                    response.card.activationCode.orEmpty(),
                    if (response.card.requiresGlobalId) viewModel.getFieldValue("Global ID")?.trim().orEmpty() else "",
                )
            }

            if (result is Resource.Error) {
                scope.launch(Dispatchers.Main, block = ActivationErrorNotifier(onResult, result))
                return
            }
        }

        // One form is built once and reused for card creation and the customer form submit or
        // update.
        val form = viewModel.repository.generateFormRequest()

        // A card with no customer id is created first; otherwise creation is skipped.
        if (response.customerId == null) {
            val result = safeNetworkCall {
                viewModel.repository.createCard(response, form)
            }
            if (result is Resource.Error) {
                scope.launch(Dispatchers.Main, block = DetailErrorNotifier(onResult, result))
                return
            }
        }

        // Committed synchronously so the refresh flag is stored before the detail fetch and before
        // Completed is posted.
        viewModel.app.sharedPref.edit(commit = true) {
            putBoolean(PrefKey.FORCE_REFRESH.toString(), true)
        }

        // If this fetch fails, both customer form steps are skipped and the flow still continues.
        val cardResponse = safeNetworkCall { viewModel.remote.getCardDetail(number = viewModel.cardNumber) }
        if (cardResponse is Resource.Success) {
            // Cards without a linked customer get the form registered, others get it updated.
            if (cardResponse.data.loyalty.customer?.id == null) {
                val result = safeNetworkCall {
                    viewModel.repository.submitCustomerForm(response.card.cardId, form)
                }
                if (result is Resource.Error) {
                    scope.launch(Dispatchers.Main, block = ResponseErrorNotifierA(onResult, result))
                    return
                }
            } else {
                val result = safeNetworkCall {
                    viewModel.repository.updateCustomerForm(response.card.cardId, form)
                }
                if (result is Resource.Error) {
                    scope.launch(Dispatchers.Main, block = ResponseErrorNotifierB(onResult, result))
                    return
                }
            }
        }

        // Profile failures are ignored: the local user row is only written on success, and
        // Completed is still posted.
        val profileResponse = safeNetworkCall {
            viewModel.remote.getUserProfile()
        }
        if (profileResponse is Resource.Success) {
            val profile = profileResponse.data.toUserProfile()
            viewModel.database.registrationDao().saveUser(profile)
        }

        scope.launch(Dispatchers.Main) { onResult(RegistrationCardViewModel.CardAction.Completed) }
    }
}
