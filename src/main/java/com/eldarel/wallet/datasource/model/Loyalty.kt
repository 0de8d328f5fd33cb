package com.eldarel.wallet.datasource.model

import android.os.Parcelable
import com.eldarel.common.model.network.response.CardDetailResponse
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The member's standing in a card's loyalty program as the card detail keeps it: the customer,
 * the current level with every level category of the program, the experience collected and the
 * merchant wallets (credits) of the card.
 */
@Serializable
data class Loyalty(
    val customer: Customer? = null,
    val level: Level? = null,
    val levels: List<CardDetailResponse.Loyalty.LevelItem>? = null,
    val experience: Double = 0.0,
    val waitUntil: String? = null,
    val wallets: List<CardDetailResponse.Loyalty.Wallet>? = null
) {
    @Serializable
    data class Customer(
        val id: Int = 0,
        val name: String? = null,
        val phone: String? = null,
        val birthday: String? = null,
        val sex: String? = null,
        val email: String? = null
    )

    /** Parcelable: the privileges list hands the member's level to the perk screen in its intent's extras. */
    @Serializable
    @Parcelize
    data class Level(
        val name: String? = null,
        val minimumExperience: Double? = null,
        val cardImageUrl: String? = null,
        val icon: String? = null,
        val description: String? = null,
        val levelId: Int? = null,
        val ignoreCycle: Boolean? = null,
        val categories: List<Category>? = null,
        val color: String? = null
    ) : Parcelable {
        /** The program's levels from the lowest to the highest: by the experience each needs. */
        val sortedCategories: List<Category>? get() = categories?.sortedBy { it.experience }

        /** One level of the program, with the experience needed to reach it. */
        @Serializable
        @Parcelize
        data class Category(
            val cardImageUrl: String? = null,
            val color: String? = null,
            val createdAt: String? = null,
            val cycle: String? = null,
            val deletedAt: String? = null,
            val description: String? = null,
            val downgradedBy: String? = null,
            val experience: Double = 0.0,
            val icon: String? = null,
            val id: Int? = null,
            val pointCollection: Boolean? = null,
            val name: String? = null,
            val orderPosition: Int? = null,
            val retentionExperience: Double? = null,
            val iconUrl: String? = null,
            val iconColor: String? = null,
            val maxExperience: Double? = null,
            val position: Int? = null,
            /** The level is reached by a date ("by"), not kept until one ("until"). */
            val ignoreCycle: Boolean? = null
        ) : Parcelable {
            val isPointCollection: Boolean get() = pointCollection == true
        }
    }
}
