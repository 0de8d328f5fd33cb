/*
 * Wraps one voucher list call, filtered by a single query, as a suspend function; the card number
 * and shop id are read from the repo each time it is invoked.
 */
package voucher

import com.eldarel.common.model.network.request.OrdersVoucherListRequest
import com.eldarel.common.model.network.response.OrdersVoucherListResponse
import retrofit2.Response

internal class PromoSearchRequest(
    private val repo: ShopVoucherRepo,
    private val query: String
) : suspend () -> Response<OrdersVoucherListResponse> {
    override suspend fun invoke(): Response<OrdersVoucherListResponse> =
        repo.dataService.ordersVoucherList(OrdersVoucherListRequest(repo.cardNumber, repo.shopId, query))
}
