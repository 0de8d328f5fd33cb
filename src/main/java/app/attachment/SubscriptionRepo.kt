/*
 * Exposes subscription network operations in two styles: cancel, payment change and pending
 * requests return LiveData that emits Loading and then the safeNetworkCall result on the IO
 * dispatcher, while fee and key checks return ApiCall objects bound to the constructor's coroutine
 * context. Key checks go to an ExternalKeyRepo that shares that context, and config is read from
 * the local database.
 */
package app.attachment

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.livedata.ApiCall
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.FeesRequest
import com.eldarel.common.model.network.request.RequestSubscriptionChangePayment
import com.eldarel.common.model.network.request.RequestSubscriptionPending
import com.eldarel.common.model.network.request.SubscriptionCancelRequest
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.common.model.network.response.ResponseSubscriptionChangePayment
import com.eldarel.common.model.network.response.ResponseSubscriptionPending
import com.eldarel.common.model.remote_config.PaymentSubscription
import com.eldarel.wallet.base.DependencyComponent
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import kotlin.coroutines.CoroutineContext

class SubscriptionRepo(private val coroutineContext: CoroutineContext) : DependencyComponent() {

    /**
     * Built with the same context so key checks run in the scope this repo was given.
     */
    private val externalKeyRepo = ExternalKeyRepo(coroutineContext)

    fun cancelSubscription(request: SubscriptionCancelRequest): LiveData<Resource<ResponseBody>> =
        liveData(Dispatchers.IO) {
            // The liveData block starts only once the LiveData is observed, so no request is sent
            // before that, and Loading reaches observers ahead of the result.
            emit(Resource.Loading)
            emit(safeNetworkCall {
                dataService.sendCancelSubscription(request = request)
            })
        }

    fun changePayment(request: RequestSubscriptionChangePayment): LiveData<Resource<ResponseSubscriptionChangePayment>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            emit(safeNetworkCall {
                dataService.subscriptionChangePayment(request = request)
            })
        }

    fun checkFee(payment: PaymentSubscription.Payment, programId: String): ApiCall<List<FeesResponse>> =
        ApiCall(coroutineContext) {
            // Only the payment method of the chosen payment goes into the fee request, together
            // with programId.
            dataService.getOrderFee(request = FeesRequest(paymentMethod = payment.paymentMethod, programId = programId))
        }

    fun checkKey(programId: String): ApiCall<CheckKeyResponse> =
        externalKeyRepo.checkKey(programId)

    /**
     * Reads config locally, with no network call and no Resource wrapping.
     */
    suspend fun fetchConfig() =
        appDatabase.configDao().getConfig()

    fun requestPending(request: RequestSubscriptionPending): LiveData<Resource<ResponseSubscriptionPending>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            emit(safeNetworkCall {
                dataService.sendPendingSubscription(
                    request = request
                )
            })
        }
}
