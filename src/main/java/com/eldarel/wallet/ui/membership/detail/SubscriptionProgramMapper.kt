package com.eldarel.wallet.ui.membership.detail

import com.eldarel.common.model.app.SubscriptionProgram
import com.eldarel.common.model.network.response.PrireTraDetailResponse

/** The membership's subscription plan as the payment screens take it: same period, price and price tags. */
fun toProgram(subscription: PrireTraDetailResponse.Subscription): SubscriptionProgram =
    SubscriptionProgram(
        periodType = subscription.periodType,
        periodValue = subscription.periodValue,
        price = subscription.price,
        priceTag1 = subscription.priceTag1,
        priceTag2 = subscription.priceTag2,
        savedPrice = subscription.savedPrice
    )
