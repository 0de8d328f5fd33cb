/*
 * Returns a phone number's value only when PhoneRegionHelper accepts it as valid for its country
 * code; a null or invalid number gives null.
 */
package app.pointexchange

import androidx.arch.core.util.Function
import com.eldarel.wallet.model.PhoneNumber
import app.analytics.PhoneRegionHelper

class PhoneNumberMapper : Function<PhoneNumber?, String?> {

    override fun apply(number: PhoneNumber?): String? {
        if (number != null) {
            if (PhoneRegionHelper.isValidNumber(number.value, number.countryCode)) {
                return number.value
            }
        }
        return null
    }
}
