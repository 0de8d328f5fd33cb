/*
 * Models a payment's progress as a closed hierarchy: idle, an external payment, or a completed
 * internal or split payment. Types that can carry an external payment implement PaymentOutcome,
 * which picks that payment out by concrete type.
 */
package checkout2

import com.eldarel.wallet.datasource.model.Payment2

sealed class PaymentStatus {

    object PaymentIdle : PaymentStatus()

    class ExternalPayment(override val payment: Payment2) : PaymentStatus(), PaymentOutcome {

        override var externalPayment: Payment2.External? = null
            private set
    }

    sealed class CompletedPayment : PaymentStatus() {

        class InternalPayment(val payment: Payment2.Internal) : CompletedPayment()

        class SplitPayment(
            override val payment: Payment2.Internal,
            override val externalPayment: Payment2.External
        ) : CompletedPayment(), PaymentOutcome
    }

    interface PaymentOutcome {

        val payment: Payment2?

        val externalPayment: Payment2.External?

        fun resolveExternalPayment(): Payment2.External? {
            // A completed payment returns its own externalPayment; an ExternalPayment returns its
            // payment only if it is the External subtype, not its externalPayment field.
            return when (this) {
                is CompletedPayment -> externalPayment
                is ExternalPayment -> payment as? Payment2.External
                else -> null
            }
        }
    }
}
