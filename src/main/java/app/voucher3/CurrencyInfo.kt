/*
 * Pairs a nullable currency string with a nullable decimal count.
 */
package app.voucher3

data class CurrencyInfo(val currency: String?, val decimal: Int?)
