/*
 * Pairs the name and phone, name first, with no validation.
 */
package checkout

class RecipientBuilder {
    suspend operator fun invoke(name: String, phone: String): Pair<String, String> {
        return name to phone
    }
}
