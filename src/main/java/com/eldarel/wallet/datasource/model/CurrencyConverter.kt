package com.eldarel.wallet.datasource.model

/** Converts an amount at a rate (points to money, or one currency to another). */
object CurrencyConverter {
    fun convert(amount: Double, rate: Double): Double = amount * rate
}
