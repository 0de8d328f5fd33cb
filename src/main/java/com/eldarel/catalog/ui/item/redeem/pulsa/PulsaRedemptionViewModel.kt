/*
 * Turns the phone text typed for a pulsa redemption into a PhoneNumber and publishes a
 * ValidationState to validationState on each parse that gets past the blank and numeric checks. A
 * number is returned only in the OK state. Input starting with "+" uses its own calling code; any
 * other input gets the SIM country's calling code.
 */
package com.eldarel.catalog.ui.item.redeem.pulsa

import androidx.lifecycle.MutableLiveData
import app.analytics.PhoneRegionHelper
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.model.PhoneNumber
import phoneinput.PhoneInputSelectViewModel

class PulsaRedemptionViewModel(item: Item):
    PhoneInputSelectViewModel(item) {

    enum class ValidationState {
        OK, FORMAT_ERROR, INCOMPLETE
    }

    val validationState = MutableLiveData<ValidationState>()

    override fun parsePhoneNumber(phone: String?): PhoneNumber? {
        if (phone == null || phone.isBlank()) return null

        val cleaned = phone.replace("[-() ]".toRegex(), "")

        val nationalNumber = cleaned.trim().toLongOrNull() ?: return null

        val ddi = PhoneRegionHelper.getSimCountryCallingCode(context)

        // Length is taken from the raw input with its separators, so "0812-34" (7 characters) is
        // INCOMPLETE and the item's format check is never run.
        val state = if (phone.length >= 9) {
            if (item.isValidPhoneNumber(phone)) ValidationState.OK
            else ValidationState.FORMAT_ERROR
        } else{
            ValidationState.INCOMPLETE
        }

        validationState.value = state
        if (state != ValidationState.OK) return null

        // A number typed with "+" carries its own calling code.
        if (cleaned.trim().startsWith("+")) return PhoneRegionHelper.parseCountryCode(context, cleaned.trim()).let { cc -> PhoneNumber(cc, PhoneRegionHelper.parseNationalNumber(cleaned.trim(), cc)) }
        return PhoneNumber(ddi, nationalNumber)
    }
}
