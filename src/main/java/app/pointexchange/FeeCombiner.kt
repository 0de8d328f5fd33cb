/*
 * Turns a point amount, a payment and conversion info into an Exchange, or into null if any input
 * is missing.
 */
package app.pointexchange

import com.eldarel.wallet.datasource.model.Payment2
import app.pointexchange.PointExchangeViewModel.ConversionInfo
import app.pointexchange.PointExchangeViewModel.Exchange

internal object FeeCombiner : (Double?, Payment2?, ConversionInfo?) -> Exchange? {

    override fun invoke(amount: Double?, payment: Payment2?, info: ConversionInfo?): Exchange? {
        if (amount == null || payment == null || info == null) return null
        // Converts the point amount into its price using the conversion rate
        val price = amount / info.ratio.price * info.ratio.point
        // For example, amount 100 with ratio price 50 and point 2 gives 100 / 50 * 2 = 4.0.
        return Exchange(payment is Payment2.Internal, amount, price, info.ratio)
    }
}
