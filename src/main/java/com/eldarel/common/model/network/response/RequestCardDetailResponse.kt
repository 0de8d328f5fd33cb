/*
 * Describes, for kotlinx.serialization, the JSON body of a card detail response. The top level
 * holds the card, its balance, loyalty state and the card program, and the nested classes model
 * each of those objects. Every property is nullable with a null default, so an absent key decodes
 * to null instead of failing. Values kept as JsonElement accept any JSON shape and leave their
 * reading to the caller. Program leads on to CardProgramProfile, then VisualAttributes, and to a
 * list of CustomerDataRule entries.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only balanceList renames its key, to "balance_list"; the other top-level keys match the property
 * names. Its elements are nullable, so a null entry in the array decodes as null rather than
 * failing.
 */
@Serializable
data class RequestCardDetailResponse(
    val alias: JsonElement? = null,
    val balance: Balance? = null,
    @SerialName("balance_list")
    val balanceList: List<JsonElement?>? = null,
    val card: Card? = null,
    val cardImage: String? = null,
    val loyalty: Loyalty? = null,
    val program: Program? = null,
    val status: JsonElement? = null,
    val user: JsonElement? = null
) {
    /**
     * All Loyalty fields except updateCustomerRequired stay raw JsonElement, so their contents are
     * read only by code that walks the JSON tree.
     */
    @Serializable
    data class Loyalty(
        val customer: JsonElement? = null,
        val loyalty: JsonElement? = null,
        val updateCustomerRequired: Boolean? = null,
        val waitUntil: JsonElement? = null
    )

    /**
     * Card id is an Int, so a JSON number outside the 32-bit range fails decoding of the whole
     * response.
     */
    @Serializable
    data class Card(
        val activatedAt: JsonElement? = null,
        val expiredAt: JsonElement? = null,
        val hasExpiry: Boolean? = null,
        val id: Int? = null,
        val isNeedGlobalId: Boolean? = null,
        val no: String? = null
    )

    /**
     * The landingPage field is typed as PrireTraDetailResponse.LandingPage, so its shape
     * follows that class and changes there alter how this field decodes. The JSON key for
     * cardProgramProfile is "CardProgramProfile", capitalised, and must stay that way to match the
     * payload.
     */
    @Serializable
    data class Program(
        val balanceExpiryType: String? = null,
        val balanceName: String? = null,
        val cardLoadValue: Int? = null,
        @SerialName("CardProgramProfile")
        val cardProgramProfile: CardProgramProfile? = null,
        val customerDataRules: List<CustomerDataRule?>? = null,
        val isBalanceHide: Boolean? = null,
        val isPointProgram: Boolean? = null,
        val isPromoted: Boolean? = null,
        val isRequiredCustomerData: Boolean? = null,
        val landingPage: PrireTraDetailResponse.LandingPage? = null,
        val pointProgramRate: Double? = null,
        val programName: String? = null,
        val promotedProgram: List<Int?>? = null
    )

    /**
     * The JSON key for merchantId is "MerchantId", capitalised, while the other keys here match
     * their property names.
     */
    @Serializable
    data class LandingPage(
        val backgroundColor: String? = null,
        val caption: String? = null,
        val createdAt: String? = null,
        val deletedAt: JsonElement? = null,
        val description: String? = null,
        val id: Int? = null,
        val imageUrl: String? = null,
        val intermediaryPageLink: String? = null,
        @SerialName("MerchantId")
        val merchantId: Int? = null,
        val metaDescription: String? = null,
        val metaKeyword: String? = null,
        val name: String? = null,
        val ogDescription: JsonElement? = null,
        val ogImageUrl: JsonElement? = null,
        val ogTitle: JsonElement? = null,
        val ogUrl: JsonElement? = null,
        val title: String? = null,
        val twitterDescription: JsonElement? = null,
        val twitterImageAlt: JsonElement? = null,
        val twitterImageUrl: JsonElement? = null,
        val twitterTitle: JsonElement? = null,
        val updatedAt: String? = null
    )

    /**
     * Each rule pairs a key with a Boolean value, and either one is null when the payload omits
     * it.
     */
    @Serializable
    data class CustomerDataRule(
        val key: String? = null,
        val value: Boolean? = null
    )

    /**
     * CardProgramId is matched with a capital first letter and kept as JsonElement, so it decodes
     * whatever JSON type it arrives as.
     */
    @Serializable
    data class CardProgramProfile(
        @SerialName("CardProgramId")
        val cardProgramId: JsonElement? = null,
        val createdAt: String? = null,
        val iconUrl: String? = null,
        val id: Int? = null,
        val imageUrl: String? = null,
        val logoUrl: JsonElement? = null,
        val profilable: String? = null,
        val profilableId: Int? = null,
        val updatedAt: String? = null,
        val visualAttributes: VisualAttributes? = null
    )

    /**
     * Each flag is a nullable Boolean, so a missing key gives null, which stays distinct from an
     * explicit false.
     */
    @Serializable
    data class VisualAttributes(
        val nameColor: String? = null,
        val showBtnChat: Boolean? = null,
        val showBtnShop: Boolean? = null,
        val showBtnUseCashier: Boolean? = null,
        val showNameOnCard: Boolean? = null,
        val showScanBarcode: Boolean? = null
    )

    /**
     * balance is an Int, so a fractional or over-range number fails decoding, while expired is
     * kept as the raw string given.
     */
    @Serializable
    data class Balance(
        val balance: Int? = null,
        val expired: String? = null,
        val hasExpiry: Boolean? = null
    )
}
