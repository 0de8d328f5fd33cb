/*
 * Builds a key-check request from a program id and wraps it in an ApiCall bound to the given
 * coroutine context, using the dataService that DependencyComponent provides.
 */
package app.attachment

import app.livedata.ApiCall
import com.eldarel.common.model.network.request.CheckKeyRequest
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.wallet.base.DependencyComponent
import kotlin.coroutines.CoroutineContext

class ExternalKeyRepo(private val coroutineContext: CoroutineContext) : DependencyComponent() {
    fun checkKey(programId: String): ApiCall<CheckKeyResponse> {
        return ApiCall(coroutineContext) { dataService.paymentCheckKey(request = CheckKeyRequest(programId = programId)) }
    }
}
