/*
 * Models one pending order as decoded from JSON with kotlinx.serialization. Every field except
 * orderNumber is nullable and defaults to null, so absent keys decode as null. Fields typed as
 * JsonElement keep their raw JSON tree unparsed, whatever shape it has.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * orderNumber has no default and is non-nullable, so decoding fails if that key is missing or
 * null. SerialName maps keys that differ from the property names, such as "ClientId" to clientId
 * and "total_with_shipping" to totalWithShipping. Without these annotations, those values would
 * decode as null.
 */
@Serializable
data class PendingOrderResponse(
    val cardNo: String? = null,
    @SerialName("ClientId") val clientId: Int? = null,
    @SerialName("CountryId") val countryId: JsonElement? = null,
    val createdAt: String? = null,
    val description: String? = null,
    val fileNumber: JsonElement? = null,
    val id: Int? = null,
    val inventoryResponse: JsonElement? = null,
    val invoiceNumber: JsonElement? = null,
    val isPointProgram: Boolean? = null,
    val items: JsonElement? = null,
    val orderCategory: JsonElement? = null,
    val orderCode: JsonElement? = null,
    val orderId: JsonElement? = null,
    val orderNumber: String,
    val orderReference: JsonElement? = null,
    val orderResponse: JsonElement? = null,
    val orderType: String? = null,
    val poNumber: JsonElement? = null,
    val pointProgramRate: Double? = null,
    @SerialName("ProvinceId") val provinceId: JsonElement? = null,
    val rawData: JsonElement? = null,
    val recipient: JsonElement? = null,
    val referralCode: JsonElement? = null,
    val requestData: JsonElement? = null,
    val requesterId: Int? = null,
    val requesterType: String? = null,
    @SerialName("shipping_fee") val shippingFee: Int? = null,
    val status: String? = null,
    @SerialName("StoreId") val storeId: JsonElement? = null,
    val total: Int? = null,
    @SerialName("total_with_shipping") val totalWithShipping: Int? = null,
    @SerialName("TransactionId") val transactionId: Int? = null,
    val updatedAt: String? = null,
    val variants: JsonElement? = null
)
