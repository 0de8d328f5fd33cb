/*
 * Wraps an order-creation result and a callback as a suspending block that hands that result to
 * the callback when run in any coroutine scope.
 */
package app.pointexchange

import com.eldarel.common.model.network.response.CreateOrderResponse
import kotlinx.coroutines.CoroutineScope
import app.wallet.api.Resource

internal class DoExchangeCallback(
    private val callback: (Resource<CreateOrderResponse>) -> Unit,
    private val result: Resource<CreateOrderResponse>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(result)
    }
}
