package com.eldarel.wallet.model

import android.os.Parcelable
import app.analytics.PhoneRegionHelper
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A phone number split the way the phone input keeps it: the country calling code (62), the
 * national number without its leading zero (81234567) and the region of the calling code ("ID").
 * Stored flattened as phone_dialCode, phone_nationalNumber and phone_countryCode.
 */
@Parcelize
@Serializable
data class PhoneNumber(
    val dialCode: Int,
    val nationalNumber: Long,
    val countryCode: String = PhoneRegionHelper.getRegionCode(dialCode)
) : Parcelable {

    /** The number in international form, "+62" followed by the national number. */
    val formatted: String get() = "+$dialCode$nationalNumber"

    /** What the number fields of requests carry: the calling code and the national number, without "+". */
    val value: String get() = "$dialCode$nationalNumber"

    val regionCode: String get() = countryCode
}
