package com.eldarel.wallet.datasource.model

/**
 * Amounts held and billed in a payment method's own units: a money amount divided by the method's
 * conversion rate (money per unit). A missing or zero rate leaves the amount as money.
 */
fun Double.toBalance(conversionRate: Double?): RateValue.Balance =
    RateValue.Balance(inUnits(conversionRate))

fun Double.toPrice(conversionRate: Double?): RateValue.Price =
    RateValue.Price(inUnits(conversionRate))

private fun Double.inUnits(conversionRate: Double?): Double =
    if (conversionRate == null || conversionRate == 0.0) this else this / conversionRate
