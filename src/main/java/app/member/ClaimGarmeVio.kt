/*
 * Immutable record tied to a card, whose claim-success and read flags both default to false.
 */
package app.member

data class ClaimGarmeVio(
    val cardId: Int,
    val code: String,
    val expiredAt: String?,
    val id: Int,
    val mId: String,
    val number: String,
    val cardNumber: String,
    val isClaimedSuccess: Boolean = false,
    val isRead: Boolean = false,
)
