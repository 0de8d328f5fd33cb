/*
 * Wraps libphonenumber and the SIM's country to convert between region codes and calling codes and
 * to split a raw phone number into country code and national number. Both parse methods catch
 * NumberParseException: the country code then falls back to the SIM's calling code, or to 62 when
 * that lookup yields 0, and the national number falls back to the input's digits with one leading
 * zero removed.
 */
package app.analytics

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

object PhoneRegionHelper {
    fun getRegionCode(dialCode: Int): String {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return phoneUtil.getRegionCodeForCountryCode(dialCode)
    }

    fun getSimCountryCode(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.simCountryIso.uppercase(Locale.getDefault())
    }

    fun getSimCountryCallingCode(context: Context): Int {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val isoCode = manager.simCountryIso.uppercase(Locale.getDefault())
        return PhoneNumberUtil.getInstance().getCountryCodeForRegion(isoCode)
    }

    fun getCountryCallingCode(countryCode: String): Int {
        return PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode)
    }

    /**
     * Uses isPossibleNumber, which checks whether the number is possible for the region rather
     * than running a full validity check.
     */
    fun isValidNumber(fullNumber: String, locale: String): Boolean {
        return PhoneNumberUtil.getInstance().isPossibleNumber(fullNumber, locale)
    }

    fun parseCountryCode(context: Context, rawNumber: String): Int {
        // The SIM's ISO region is passed as the default-region argument.
        val simCountryCode = getSimCountryCode(context)
        return try {
            PhoneNumberUtil.getInstance().parse(rawNumber, simCountryCode).countryCode
        } catch (e: NumberParseException) {
            // getCountryCodeForRegion returns 0 for a region it does not recognize, which is why 0
            // is filtered out before the fallback.
            getSimCountryCallingCode(context).takeIf { it != 0 } ?: 62
        }
    }

    fun parseNationalNumber(rawNumber: String, countryCode: Int): Long {
        return try {
            PhoneNumberUtil.getInstance().parse(rawNumber, getRegionCode(countryCode)).nationalNumber
        } catch (e: NumberParseException) {
            // For example "0812-345" becomes 812345; input with no digits, or too many for a Long,
            // gives 0.
            rawNumber.replace(Regex("[^0-9]"), "").removePrefix("0").toLongOrNull() ?: 0
        }
    }
}
