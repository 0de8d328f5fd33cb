package app.transaction.mapper

import com.xendit.Models.Token

/** A card token from the card payment SDK with the id of its 3-D Secure authentication. */
data class CardToken(
    val token: Token,
    val authenticationId: String?
) {
    /** The reference the payment is sent on with: the authentication id, empty when none. */
    val referenceId: String get() = authenticationId.orEmpty()
}
