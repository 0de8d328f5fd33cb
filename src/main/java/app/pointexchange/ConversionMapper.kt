/*
 * Combines conversion info and a payment into an input constraint, returning null when either one
 * is missing.
 */
package app.pointexchange

import com.eldarel.wallet.datasource.model.Payment2
import app.format.RoundingUtil
import app.pointexchange.PointExchangeViewModel.ConversionInfo
import app.pointexchange.PointExchangeViewModel.InputConstraint

internal object ConversionMapper : (ConversionInfo?, Payment2?) -> InputConstraint? {

    override fun invoke(info: ConversionInfo?, payment: Payment2?): InputConstraint? {
        if (info == null || payment == null) {
            return null
        }
        // Only internal payments supply their own conversion rate and a balance-based maximum; any
        // other payment gets rate 1.0 and an unbounded Double.MAX_VALUE maximum.
        val isInternal = payment is Payment2.Internal
        // The maximum is the internal balance passed through RoundingUtil.floorTo with
        // ratio.price.
        return InputConstraint(
            info.ratio.price,
            if (isInternal) (payment as Payment2.Internal).conversionRate else 1.0,
            info.minimumPrice,
            if (isInternal) RoundingUtil.floorTo((payment as Payment2.Internal).balance, info.ratio.price) else Double.MAX_VALUE,
            info.ratio.point
        )
    }
}
