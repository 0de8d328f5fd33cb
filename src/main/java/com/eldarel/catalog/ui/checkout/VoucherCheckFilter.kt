/*
 * Gates a voucher check result on a flag: the resource passes through only when the flag is
 * exactly true, and a false or null flag turns it into null.
 */
package com.eldarel.catalog.ui.checkout

import app.wallet.api.Resource
import com.eldarel.common.model.network.response.OrdersVoucherCheckResponse

internal object VoucherCheckFilter : (Resource<OrdersVoucherCheckResponse>?, Boolean?) -> Resource<OrdersVoucherCheckResponse>?
{
    override fun invoke(
        resource: Resource<OrdersVoucherCheckResponse>?,
        isTrue: Boolean?
    ): Resource<OrdersVoucherCheckResponse>? {
        if (isTrue != true){
            return null
        } else  {
            return resource
        }
    }
}
