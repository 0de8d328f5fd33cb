/*
 * Describes one card entry decoded from JSON with kotlinx.serialization, nesting its gift card
 * link, card program (with merchant and display profile) and subscription as serializable classes.
 * Only id, walletId and no must appear in the input. Every other field has a default, so an absent
 * key yields null or the listed Boolean rather than a decoding error. SerialName annotations bind
 * properties to JSON keys that differ in spelling or case.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, walletId or no is missing. hasExpiry reads the snake_case key has_expiry.
 * isRegister is true when its key is absent, while the other three flags default to false.
 */
@Serializable
data class CardListResponse(
    val id: Long,
    @SerialName("walletId")
    val walledId: Long,
    val no: String,
    val status: String?=null,
    val expiredAt: String?=null,
    val distributionId: String?=null,
    val balance: Double?=null,
    @SerialName("GCIUserGiftcard")
    val gCIUserGiftcard: GCIUserGiftcard?=null,
    @SerialName("CardProgram")
    val cardProgram: CardProgram?=null,
    val balanceName: String?=null,
    val balanceType: String?=null,
    val isBalance: Boolean?=null,
    @SerialName("Subscription")
    val subscription: Subscription?=null,
    val isRegister: Boolean = true,
    val isProgramActive: Boolean = false,
    val isMerchantActive: Boolean = false,
    @SerialName("has_expiry")
    val hasExpiry: Boolean = false
){


    /**
     * Holds only an optional numeric id of the linked gift card entry.
     */
    @Serializable
    data class GCIUserGiftcard(
        val id: Int?=null
    )

    /**
     * Both this class and Merchant read their isActive flag from the JSON key active.
     */
    @Serializable
    data class CardProgram(
        val id: Int?=null,
        val programName: String?=null,
        val productType: String?=null,
        val programType: String?=null,
        val paymentType: String?=null,
        val balanceName: String?=null,
        val isPointProgram: Boolean?=null,
        val isBalanceHide: Boolean?=null,
        @SerialName("active")
        val isActive: Boolean?=null,
        @SerialName("Merchant")
        val merchant: Merchant?=null,
        @SerialName("CardProgramProfile")
        val cardProgramProfile: CardProgramProfile?=null
    ) {
        /**
         * Keys CountryName and Currency are capitalized in the input, unlike id and brand.
         */
        @Serializable
        data class Merchant(
            @SerialName("CountryName")
            val countryName: String?=null,
            @SerialName("Currency")
            val currency: String?=null,
            val id: Int?=null,
            val brand: String?=null,
            @SerialName("active")
            val isActive: Boolean?=null
        )

        /**
         * Image and icon addresses arrive as plain strings, and no URL format is checked here.
         */
        @Serializable
        data class CardProgramProfile(
            val visualAttributes: VisualAttributes?=null,
            val imageUrl: String?=null,
            val iconUrl: String?=null
        ) {
            /**
             * Colors stay raw strings and every show flag is nullable, so an absent key gives null
             * rather than false and callers must pick a fallback.
             */
            @Serializable
            data class VisualAttributes(
                val nameColor: String?=null,
                val showNameOnCard: Boolean?=null,
                val showBtnChat: Boolean?=null,
                val showBtnShop: Boolean?=null,
                val showBtnUseCashier: Boolean?=null,
                val showScanBarcode: Boolean?=null,
                val showDeliveryButton: Boolean?=null,
                val primaryColor: String?=null,
                val secondaryColor: String?=null,
            )
        }
    }

    /**
     * startAt and endAt stay unparsed strings, like expiredAt above, so any date handling happens
     * where they are read.
     */
    @Serializable
    data class Subscription(
        val id: Int?=null,
        @SerialName("CardInventoryId")
        val cardInventoryId: Int?=null,
        val subscriptionNo: String?=null,
        val startAt: String?=null,
        val endAt: String?=null,
        val status: String?=null
    )
}
