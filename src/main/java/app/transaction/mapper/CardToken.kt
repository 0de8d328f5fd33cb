package app.transaction.mapper

import com.xendit.Models.Token

/** A card token from the card payment SDK with the id of its 3-D Secure authentication. */
data class CardToken(
    val token: Token,
    val authenticationId: String?
)
