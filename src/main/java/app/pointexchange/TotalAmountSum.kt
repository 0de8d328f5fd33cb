/*
 * Adds an exchange's points to a member's award miles, e.g. 500.0 + 1200.0 = 1700.0; gives null
 * when the exchange or the award miles is missing.
 */
package app.pointexchange

import app.miles.GarudaMilesMember as MilesMember

object TotalAmountSum : Function2<PointExchangeViewModel.Exchange?, MilesMember?, Double?> {
    override fun invoke(exchange: PointExchangeViewModel.Exchange?, milesMember: MilesMember?): Double? {
        if (exchange == null) return null
        val payments = exchange.point
        val awardMiles = milesMember?.awardMiles
        return if (awardMiles != null) payments + awardMiles else null
    }
}
