package utils

import com.eldarel.common.model.app.SubscriptionProgram
import com.eldarel.common.model.network.response.CardDetailResponse

/**
 * Turns the plan of a card's subscription into the plan the payment screens take, for a renewal:
 * same period and price; the regular price and the saving become the price tags.
 */
object SubscriptionMapper {

    fun toProgram(program: CardDetailResponse.CardSubscription.SubscriptionProgram): SubscriptionProgram =
        SubscriptionProgram(
            periodType = program.periodType,
            periodValue = program.periodValue,
            price = program.price,
            priceTag1 = program.realPrice,
            savedPrice = program.profit
        )
}
