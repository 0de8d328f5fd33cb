/*
 * One open membership decoded as a tree of optional parts. Only Subscription is Parcelable, so the
 * plan alone can be passed to another screen. LandingPage reads its merchant id from the key
 * "MerchantId" and keeps the og fields as raw JsonElement, so any JSON shape decodes there.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * An open membership in full: the program, its landing page, its subscription plan when it is
 * paid, its state for the user ("open", "pending", ...) and the user's card when already joined.
 */
@Serializable
data class PrireTraDetailResponse(
    val id: Int? = null,
    val programId: String? = null,
    val programName: String? = null,
    val merchantName: String? = null,
    val imageUrl: String? = null,
    val status: String? = null,
    val landingPage: LandingPage? = null,
    val subscription: Subscription? = null,
    val cardInfo: CardInfo? = null,
    /** Where the membership's card can be redeemed: the merchant's distributors (stores) by channel. */
    val giftcardRule: GiftcardRule? = null
) {
    /**
     * One distributor list per redemption channel; either is null when absent.
     */
    @Serializable
    data class GiftcardRule(
        val redeem: List<Distributor>? = null,
        val walletRedemption: List<Distributor>? = null
    ) {
        @Serializable
        data class Distributor(val id: Int? = null, val brand: String? = null, val address: String? = null)
    }

    /**
     * The list response reuses this type for its own cardInfo.
     */
    @Serializable
    data class CardInfo(
        val cardNo: String? = null,
        val walletId: Long? = null
    )

    /**
     * Parcelize generates the Parcelable code from the constructor properties. price is a number,
     * while priceTag1, priceTag2 and savedPrice are strings.
     */
    @Parcelize
    @Serializable
    data class Subscription(
        val id: Int? = null,
        val name: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        val periodType: String? = null,
        val periodValue: Int? = null,
        val price: Double? = null,
        val priceTag1: String? = null,
        val priceTag2: String? = null,
        val savedPrice: String? = null
    ) : Parcelable

    /**
     * merchantId is filled only from the key "MerchantId", so a lowercase "merchantId" key leaves
     * it null. The og fields accept any JSON value: a string, null or an object.
     */
    @Serializable
    data class LandingPage(
        val id: Int? = null,
        val name: String? = null,
        val title: String? = null,
        val caption: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        val backgroundColor: String? = null,
        val intermediaryPageLink: String? = null,
        @SerialName("MerchantId")
        val merchantId: Int? = null,
        val metaDescription: String? = null,
        val metaKeyword: String? = null,
        val ogDescription: JsonElement? = null,
        val ogImageUrl: JsonElement? = null,
        val ogTitle: JsonElement? = null,
        val ogUrl: JsonElement? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null
    )
}
