/*
 * Holds the store detail payload decoded with kotlinx.serialization, plus a few checks on it. A
 * store carries an optional nested distributor, which in turn carries optional config and currency
 * objects. Location is kept in string form, both as separate latitude and longitude and as a
 * combined coordinate.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property is nullable with a null default, so a key missing from the JSON decodes to null
 * rather than failing.
 */
@Serializable
data class StoreDetailResponse(
    val active: Boolean? = null,
    val address: String? = null,
    val coordinate: String? = null,
    @SerialName("Distributor")
    val distributor: Distributor? = null,
    val id: Int? = null,
    val latitude: String? = null,
    val location: String? = null,
    val longitude: String? = null,
    val sId: String? = null,
    val distance: Double? = null
) {
    /**
     * Matches case-insensitively as a substring of location or address. For example, "mall"
     * matches an address of "Grand MALL 3".
     */
    fun matchesQuery(query: String): Boolean {
        return location?.contains(query, ignoreCase = true) != false ||
                address?.contains(query, ignoreCase = true) != false
    }

    /**
     * Uses isNullOrEmpty, so a whitespace-only address still passes. Valid also requires both
     * coordinates to be present.
     */
    fun isAddressValid(): Boolean = !address.isNullOrEmpty() && hasCoordinates()

    /**
     * Latitude and longitude are strings and are only checked for presence, never parsed as
     * numbers.
     */
    fun hasCoordinates(): Boolean = !latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()

    /**
     * Fields typed JsonElement are kept as raw JSON trees, so callers must inspect their shape
     * themselves.
     */
    @Serializable
    data class Distributor(
        val active: Boolean? = null,
        val address: String? = null,
        val billingAddress: String? = null,
        val brand: String? = null,
        val buttonColor: String? = null,
        val cashierIncentiveProgramId: JsonElement? = null,
        val compJsonElement: String? = null,
        val config: Config? = null,
        val contact: JsonElement? = null,
        val contactPosition: JsonElement? = null,
        @SerialName("CountryCode")
        val countryCode: String? = null,
        @SerialName("CountryName")
        val countryName: String? = null,
        val createdAt: String? = null,
        @SerialName("Currency")
        val currency: Currency? = null,
        val dId: String? = null,
        val distributionFeePct: Double? = null,
        val distributorType: String? = null,
        val egiftSharingFeePct: Double? = null,
        val email: String? = null,
        val enablePaymentReward: Boolean? = null,
        val enableStoreRating: Boolean? = null,
        val headerColor: String? = null,
        val iconUrl: JsonElement? = null,
        val id: Int? = null,
        val isTada360: Boolean? = null,
        @SerialName("MerchantId")
        val merchantId: Int? = null,
        val name: JsonElement? = null,
        val npwp: String? = null,
        val phone: String? = null,
        val redemptionFee360Pct: Double? = null,
        val smsSender: String? = null,
        @SerialName("Timezone")
        val timezone: String? = null,
        val updatedAt: String? = null,
        @SerialName("VisualProfile")
        val visualProfile: JsonElement? = null
    ) {
        // Each flag is null when the key is missing, so callers must choose their own default.
        @Serializable
        data class Config(
            val requireBillNumber: Boolean? = null,
            val showOutletIconOnTada: Boolean? = null,
            val useCashierPin: Boolean? = null
        )

        // Maps snake_case keys such as "decimal_digits" onto camelCase properties through
        // SerialName.
        @Serializable
        data class Currency(
            val code: String? = null,
            @SerialName("decimal_digits")
            val decimalDigits: Int? = null,
            @SerialName("decimal_separator")
            val decimalSeparator: String? = null,
            val name: String? = null,
            @SerialName("name_plural")
            val namePlural: String? = null,
            val rounding: Int? = null,
            val symbol: String? = null,
            @SerialName("symbol_native")
            val symbolNative: String? = null,
            @SerialName("thousand_separator")
            val thousandSeparator: String? = null
        )
    }
}
