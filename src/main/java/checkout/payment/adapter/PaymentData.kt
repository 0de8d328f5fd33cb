package checkout.payment.adapter

import com.eldarel.wallet.datasource.model.Payment2

/**
 * The payment method list as the adapter shows it: one header per payment group followed by its
 * payments, ids running across headers and payments together. billLimit is the decimal count the
 * prices are formatted with (a positive value keeps fractional balances).
 */
data class PaymentData(
    val items: List<Row>,
    val billLimit: Int?,
) {
    sealed class Row {
        abstract val id: Int

        /** Rows only listed while an internal payment is selected (payments usable only mixed). */
        abstract val isMixOnly: Boolean
    }

    data class Header(
        override val id: Int,
        val key: String,
        override val isMixOnly: Boolean,
    ) : Row()

    data class Item(
        override val id: Int,
        val payment: Payment2,
        override val isMixOnly: Boolean,
    ) : Row()
}
