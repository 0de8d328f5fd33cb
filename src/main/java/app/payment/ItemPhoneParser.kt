/*
 * Turns phone text into a PhoneNumber by removing dashes, parentheses and spaces. The calling code
 * comes from a leading plus sign when there is one, and otherwise from the SIM's country.
 */
package app.payment

import app.analytics.PhoneRegionHelper
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.model.PhoneNumber
import phoneinput.PhoneInputSelectViewModel

class ItemPhoneParser(item: Item) : PhoneInputSelectViewModel(item) {

    override fun parsePhoneNumber(phoneNumberText: String?): PhoneNumber? {
        return if (phoneNumberText.isNullOrBlank()) {
            null
        } else {
            // For example, "(021) 555-1234" becomes "0215551234".
            val cleaned = phoneNumberText.replace("(-)|(\\()|(\\))|[ ]".toRegex(), "")
            // Any leftover character other than digits and a leading sign makes this null, and
            // then the whole result is null.
            val phoneNum = cleaned.trim().toLongOrNull()
            if (phoneNum == null) {
                null
            } else if (cleaned.trim().startsWith("+")) {
                // A number typed with "+" carries its own calling code.
                PhoneRegionHelper.parseCountryCode(app, cleaned.trim()).let { cc -> PhoneNumber(cc, PhoneRegionHelper.parseNationalNumber(cleaned.trim(), cc)) }
            } else {
                // The national part is kept as a Long, so "0215551234" is stored as 215551234.
                val countryCode = PhoneRegionHelper.getSimCountryCallingCode(app)
                PhoneNumber(countryCode, phoneNum)
            }
        }
    }
}
