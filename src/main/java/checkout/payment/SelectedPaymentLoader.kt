/*
 * Has the shape of a LiveData builder block for create-order results, but invoke returns at once
 * and leaves the LiveData without a value.
 */
package checkout.payment

import androidx.lifecycle.LiveDataScope
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.CreateOrderResponse

internal class SelectedPaymentLoader : suspend (LiveDataScope<Resource<CreateOrderResponse>>) -> Unit {
    // Emits nothing
    override suspend fun invoke(scope: LiveDataScope<Resource<CreateOrderResponse>>) {
    }
}
