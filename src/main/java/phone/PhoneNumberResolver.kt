/*
 * Turns typed phone text into a PhoneNumber for the phone input screen, using the country code
 * held in countryCode, which must be set before parsing or every call returns null. The text is
 * stripped to digits and read as a Long; a region code comes from PhoneRegionHelper for the chosen
 * country code.
 */
package phone

import androidx.lifecycle.MutableLiveData
import app.analytics.PhoneRegionHelper
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.model.PhoneNumber
import phoneinput.PhoneInputSelectViewModel

class PhoneNumberResolver(item: Item) : PhoneInputSelectViewModel(item) {
    private val countryCodeLiveData = MutableLiveData<Int>()
    val countryCode: MutableLiveData<Int>
        get() = countryCodeLiveData

    override fun parsePhoneNumber(phone: String?): PhoneNumber? {
        // Reads the current LiveData value, so parsing depends on whatever country code was last
        // posted or set.
        val countryCode = countryCodeLiveData.value ?: return null
        if (phone.isNullOrBlank()) return null

        // Drops dashes, parentheses and whitespace, then one leading zero, e.g. "(0812) 345-678"
        // becomes 812345678; any other non-digit makes toLongOrNull fail and the method return
        // null.
        val cleanPhone = phone
            .replace("[-() ]".toRegex(), "")
            .replace("\\s+".toRegex(), "")
            .let { p -> if (p.startsWith("0")) p.drop(1) else p }
            .trim()
            .toLongOrNull()
            ?: return null

        val localShortName = PhoneRegionHelper.getRegionCode(countryCode)

        // A number typed with "+" already holds the calling code, which is not part of the national number.
        return PhoneNumber(countryCode, if (phone.trim().startsWith("+")) PhoneRegionHelper.parseNationalNumber(phone.trim(), countryCode) else cleanPhone, localShortName)
    }
}
