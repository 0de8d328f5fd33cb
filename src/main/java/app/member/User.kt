/*
 * Immutable user profile in which only id and phone are required; every other field defaults to
 * null, or to 0 for unreadCount, so partial data can still build one.
 */
package app.member

data class User(
    val id: Int,
    val name: String? = null,
    val email: String? = null,
    val phone: String,
    val birthday: String? = null,
    val occupation: String? = null,
    val city: String? = null,
    val address: String? = null,
    val confirmedAt: String? = null,
    val confirmationToken: String? = null,
    val imageUrl: String? = null,
    val sex: String? = null,
    val passcode: String? = null,
    val countryCode: String? = null,
    val unreadCount: Int = 0,
    val language: String? = null,
    val lastBankAccount: BankAccount? = null
) {
    /**
     * Unlike User, every field here is a required non-null String.
     */
    data class BankAccount(
        val bank: String,
        val number: String,
        val accountName: String,
        val phone: String,
        val email: String,
        val imageUrl: String
    )
}
