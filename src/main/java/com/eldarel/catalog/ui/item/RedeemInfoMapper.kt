/*
 * Maps a possibly null redeem-info response to its redeem codes through CheckoutItemFactory, and
 * maps null to null.
 */
package com.eldarel.catalog.ui.item

import checkout.CheckoutItemFactory
import com.eldarel.common.model.network.response.RedeemInfoResponse

internal object RedeemInfoMapper : (RedeemInfoResponse?) -> List<String>? {
    override operator fun invoke(value: RedeemInfoResponse?): List<String>? {
        return value?.let { CheckoutItemFactory.toRedeemCodes(it) }
    }
}
