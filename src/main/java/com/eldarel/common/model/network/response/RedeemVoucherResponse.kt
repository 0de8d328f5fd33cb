/*
 * Describes the body returned after redeeming a voucher, decoded with kotlinx.serialization; the
 * nested vendor record is an optional part of that body.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a key absent from the JSON decodes to null instead of failing
 * decoding.
 */
@Serializable
data class RedeemVoucherResponse(
    val balance: Double? = null,
    val suspended: Boolean? = null,
    val status: String? = null,
    val merchant: String? = null,
    val expired: String? = null,
    val trxNo: String? = null,
    val trxType: String? = null,
    val trxCode: String? = null,
    val trxStatus: String? = null,
    val trxTime: String? = null,
    val terminalId: Int? = null,
    val referralCode: String? = null,
    val id: Int? = null,
    val egiftIntegrationVendor: EgiftIntegrationVendor? = null
) {
    /**
     * Two ids are read from capitalised JSON keys through SerialName; every other field uses its
     * property name as its key.
     */
    @Serializable
    data class EgiftIntegrationVendor(
        val id: Int? = null,
        @SerialName("EgiftMasterId")
        val egiftMasterId: Int? = null,
        @SerialName("EgiftId")
        val egiftId: Int? = null,
        val externalCodeType: String? = null,
        val externalCode: String? = null,
        val expiredAt: String? = null,
        val vendorMessage: String? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null
    )
}
