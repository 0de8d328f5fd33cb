/*
 * Decodes one e-voucher as a flat set of state flags plus nested objects for its master,
 * integration vendor, transaction, program and merchant. Every field of every type here has a
 * default, so an empty JSON object decodes: missing booleans read as false and missing objects and
 * strings as null. The flags are separate fields, and nothing here keeps them consistent with one
 * another (a voucher can decode as both active and expired).
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** One e-voucher of the member in full: its product, state, code(s) and how it is used. */
@Serializable
data class EvoucherDetailResponse(
    val egiftId: String? = null,
    val voucherCode: String? = null,
    val walletId: Long? = null,
    val status: String? = null,
    val brand: String? = null,
    val platform: String? = null,
    val expiredDate: String? = null,
    val redeemedDate: String? = null,
    val redeemUrl: String? = null,
    val externalUrl: String? = null,
    val isActive: Boolean = false,
    val isRedeemed: Boolean = false,
    val isExpired: Boolean = false,
    val isSuspended: Boolean = false,
    val isBalanceExpired: Boolean = false,
    val isDisabled: Boolean = false,
    val isExternal: Boolean = false,
    val isIntegration: Boolean = false,
    val isShowExpiredDate: Boolean = false,
    val isOnlineRedemption: Boolean = false,
    val isOfflineRedemption: Boolean = false,
    val showBarcode: Boolean = false,
    val egift: EgiftMaster? = null,
    val egiftMaster: Master? = null,
    val egiftIntegrationVendor: IntegrationVendor? = null,
    val externals: List<EgiftExternal>? = null,
    val transaction: Transaction? = null,
    val program: Program? = null,
    val merchant: Merchant? = null
) {
    /**
     * The voucher's product; discount, maxDiscount and minimumTransaction stay null when absent,
     * while isDiscount, isMinimumTransaction and isInputAmount default to false.
     */
    @Serializable
    data class Master(
        val id: Int? = null,
        val name: String? = null,
        val image: String? = null,
        val tnc: String? = null,
        val sourceType: String? = null,
        val isInputAmount: Boolean = false,
        // Bill rules of an amount-input voucher: a percentage (isDiscount) or value discount,
        // capped by maxDiscount, on bills of at least minimumTransaction.
        val discount: Double? = null,
        val maxDiscount: Double? = null,
        val minimumTransaction: Double? = null,
        val isDiscount: Boolean = false,
        val isMinimumTransaction: Boolean = false
    )

    /**
     * The outside vendor's name and link, both optional.
     */
    @Serializable
    data class IntegrationVendor(
        val name: String? = null,
        val url: String? = null
    )

    /**
     * A transaction's code and the store it names, both optional.
     */
    @Serializable
    data class Transaction(
        val code: String? = null,
        val store: Store? = null
    ) {
        @Serializable
        data class Store(
            val name: String? = null
        )
    }

    /**
     * programId is a String, not a number, and may be absent even when name is set.
     */
    @Serializable
    data class Program(
        val name: String? = null,
        val description: String? = null,
        /** The program's key (what stores/nearby takes as program_id). */
        val programId: String? = null
    )

    @Serializable
    data class Merchant(
        val id: Int? = null,
        val name: String? = null
    )
}
