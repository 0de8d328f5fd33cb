/*
 * Fetches order and transaction details through the inherited dataService, handing back the raw
 * Retrofit Response so callers check status and body themselves.
 */
package app.attachment

import com.eldarel.common.model.network.response.OrderHistoryResponse
import com.eldarel.common.model.network.response.TransactionHistoryDetailResponse
import com.eldarel.wallet.base.DependencyComponent
import retrofit2.Response

class HistoryRepo : DependencyComponent() {

    suspend fun getOrderHistory(orderId: String?): Response<OrderHistoryResponse> {
        // A null orderId is sent as an empty order number, not rejected.
        return dataService.getOrderDetail(
            orderNumber = orderId.orEmpty()
        )
    }

    suspend fun getTransactionHistoryDetail(
        transactionId: Long
    ): Response<TransactionHistoryDetailResponse> {
        return dataService.getTransactionDetail(
            id = transactionId
        )
    }
}
