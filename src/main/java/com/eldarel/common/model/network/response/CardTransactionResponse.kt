/*
 * Models one card transaction as returned by the network and decoded with kotlinx.serialization.
 * Almost every property is nullable with a default, so a missing key decodes to that default
 * instead of failing. Nested classes mirror the JSON sub-objects, and fields whose shape is not
 * fixed are kept as raw JsonElement. Getter-only properties at the end derive flags from the
 * decoded values; they have no backing field, so they are never serialized.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Serial names are case-sensitive and map key by key, so "store" fills store as a plain string
 * while "Store" fills storeObj as an object, and both can be present at once. trxAmount is the one
 * top-level number that defaults to 0.0 rather than null when its key is absent.
 */
@kotlinx.serialization.Serializable
data class CardTransactionResponse(
    @SerialName("balance") val balance: Double? = null,
    @SerialName("balanceType") val balanceType: String? = null,
    @SerialName("Card") val card: Card? = null,
    @SerialName("cardNo") val cardNo: String? = null,
    @SerialName("CardProgram") val cardProgram: CardProgram? = null,
    @SerialName("cardType") val cardType: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("id") val id: Long? = null,
    @SerialName("isBulk") val isBulk: Boolean? = null,
    @SerialName("isPointProgram") val isPointProgram: Boolean? = null,
    @SerialName("items") val items: List<JsonObject>? = null,
    @SerialName("Merchant") val merchant: Merchant? = null,
    @SerialName("metaData") val metaData: MetaData? = null,
    @SerialName("Order") val order: Order? = null,
    @SerialName("PaymentDetails") val paymentDetails: List<PaymentDetail?>? = null,
    @SerialName("pointProgramRate") val pointProgramRate: Double? = null,
    @SerialName("referralUser") val referralUser: ReferralUser? = null,
    @SerialName("rewards") val rewards: List<Reward>? = null,
    @SerialName("store") val store: String? = null,
    @SerialName("Store") val storeObj: Store? = null,
    @SerialName("StoreRating") val storeRating: StoreRating? = null,
    @SerialName("terminal") val terminal: String? = null,
    @SerialName("Transaction") val transaction: Transaction? = null,
    @SerialName("trxAmount") val trxAmount: Double? = 0.toDouble(),
    @SerialName("trxAmountType") val trxAmountType: String? = null,
    @SerialName("trxDate") val trxDate: String? = null,
    @SerialName("trxNo") val trxNo: String? = null,
    @SerialName("trxStatus") val trxStatus: String? = null,
    @SerialName("trxTime") val trxTime: String? = null,
    @SerialName("trxTotalCard") val trxTotalCard: Int? = null,
    @SerialName("trxType") val trxType: String? = null,
    @SerialName("trxbatchNum") val trxbatchNum: String? = null,
    @SerialName("Void") val void: Void? = null,

    ) {
    @kotlinx.serialization.Serializable
    data class Card(
        @SerialName("balance") val balance: Double? = null,
        @SerialName("number") val number: String? = null,
        @SerialName("type") val type: String? = null,
        @SerialName("updatedAt") val updatedAt: String? = null
    )

    // amount is non-nullable and falls back to 0.0 when absent. batchNumber is a JsonElement, so
    // it decodes whether the server sends a string, a number or an object, and callers must
    // inspect its type themselves.
    @kotlinx.serialization.Serializable
    data class Transaction(
        @SerialName("amount") val amount: Double = 0.0,
        @SerialName("batchNumber") val batchNumber: JsonElement? = null,
        @SerialName("date") val date: String? = null,
        @SerialName("description") val description: String? = null,
        @SerialName("id") val id: Int? = null,
        @SerialName("isBulk") val isBulk: Boolean? = null,
        @SerialName("no") val no: String? = null,
        @SerialName("status") val status: String? = null,
        @SerialName("totalCard") val totalCard: Int? = null,
        @SerialName("type") val type: String? = null
    )

    @kotlinx.serialization.Serializable
    data class StoreRating(
        @SerialName("eligible") val eligible: Boolean? = null,
        @SerialName("rate") val rate: Int? = null
    )

    // The enclosing paymentDetails list accepts null entries, so a JSON array such as [null,
    // {...}] decodes without error. paymentCode and value stay raw JsonElement for the same reason
    // as batchNumber. conversionRate defaults to 0.0, so code that divides by it must check for
    // zero.
    @kotlinx.serialization.Serializable
    data class PaymentDetail(
        @SerialName("amount") val amount: Double? = 0.toDouble(),
        @SerialName("CardInventoryId") val cardInventoryId: Int? = null,
        @SerialName("conversionRate") val conversionRate: Double = 0.0,
        @SerialName("conversionType") val conversionType: String? = null,
        @SerialName("createdAt") val createdAt: String? = null,
        @SerialName("id") val id: Int? = null,
        @SerialName("paymentCode") val paymentCode: JsonElement? = null,
        @SerialName("rewardType") val rewardType: String? = null,
        @SerialName("transactionCode") val transactionCode: String? = null,
        @SerialName("TransactionId") val transactionId: Int? = null,
        @SerialName("type") val type: String? = null,
        @SerialName("unitType") val unitType: String? = null,
        @SerialName("updatedAt") val updatedAt: String? = null,
        @SerialName("value") val value: JsonElement? = null
    )

    @kotlinx.serialization.Serializable
    data class CardProgram(
        @SerialName("name") val name: String? = null,
        @SerialName("productType") val productType: String? = null
    )

    @kotlinx.serialization.Serializable
    data class Store(
        @SerialName("id") val id: Int? = null,
        @SerialName("location") val location: String? = null
    )

    // The hyphenated header-style keys are mapped onto camelCase properties through SerialName.
    @kotlinx.serialization.Serializable
    data class MetaData(
        @SerialName("x-vnd-app-name") val xVndAppName: String? = null,
        @SerialName("x-vnd-app-platform") val xVndAppPlatform: String? = null
    )

    // location is kept as a JsonElement, so its structure is not checked at decode time.
    @kotlinx.serialization.Serializable
    data class Merchant(
        @SerialName("location") val location: JsonElement? = null,
        @SerialName("name") val name: String? = null
    )

    @kotlinx.serialization.Serializable
    data class Order(
        @SerialName("orderNumber") val orderNumber: String? = null,
        @SerialName("orderVersion") val orderVersion: String? = null,
        @SerialName("status") val status: String? = null
    )

    // id defaults to 0 rather than null, so an absent id cannot be told apart from an explicit 0.
    @kotlinx.serialization.Serializable
    data class ReferralUser(
        @SerialName("id") val id: Int = 0,
        @SerialName("name") val name: String? = null,
        @SerialName("shortname") val shortname: String? = null
    )

    // Inside CardTransactionResponse, the name Void resolves to this nested class rather than
    // java.lang.Void.
    @kotlinx.serialization.Serializable
    data class Void(
        @SerialName("sign") val sign: String? = null
    )

    @kotlinx.serialization.Serializable
    data class Reward(
        @SerialName("type") val type: String? = null,
        @SerialName("wallet") val wallet: String? = null,
        @SerialName("value") val value: Double? = 0.0,
        @SerialName("collectedAt") val collectedAt: String? = null,
        @SerialName("expiredAt") val expiredAt: String? = null,
        @SerialName("unitType") val unitType: String? = null
    )

    // Both conditions must hold. For example, trxType "VOID" with no "Void" key gives false, and a
    // "Void" object with trxType "sale" also gives false.
    val isVoid: Boolean
        get() = trxType.equals("void", ignoreCase = true) && void != null

    // The first check smart-casts void to non-null, so the second call is reached only when a sign
    // exists. A sign of "+" gives true, while "-" or a missing Void object gives false. ignoreCase
    // has no effect on "+".
    val isPlusSign: Boolean
        get() = void?.sign != null && void.sign.equals("+", ignoreCase = true)

    // Date part of trxTime (before "T"), or "-" when there is no time
    val date: String = trxTime?.split("T")?.get(0) ?: "-"
}
