/*
 * Reads the count from a voucher list response, giving null when the response itself is null.
 */
package voucher

import com.eldarel.common.model.network.response.OrdersVoucherListResponse

object ListCountMapper : (OrdersVoucherListResponse?) -> Int? {
    override fun invoke(value: OrdersVoucherListResponse?): Int? {
        return value?.count
    }
}
