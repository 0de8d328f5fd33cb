package com.eldarel.wallet.datasource.model

import com.eldarel.wallet.model.TadaCurrency

/** A balance or wallet of a card as the pay screens list it, already formatted. */
data class SimpleBalance(
    val iconUrl: String? = null,
    val name: String,
    val formatted: String,
    val amount: Double,
    val currency: TadaCurrency,
    val isPoint: Boolean,
    val conversionRate: Double? = null,
    val cardNumber: String? = null,
    val unitType: String? = null,
    val type: Type
) {
    enum class Type { BALANCE, WALLET }
}
