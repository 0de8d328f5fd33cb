package app.wallet.balance

import kotlin.math.round

/** An amount rounded to two decimals, as a balance row shows it. */
internal val Double.roundValue: Double get() = round(this * 100) / 100
