/*
 * Holds one user's bank account and contact details for payouts.
 */
package app.miles

data class BankAccount(
    val userId: Int,
    val bank: String,
    val number: String,
    val accountName: String,
    val phone: String,
    val email: String,
    val imageUrl: String,
)
