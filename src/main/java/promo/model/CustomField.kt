/*
 * Key-value pair where the key is fixed but the value is mutable.
 */
package promo.model

data class CustomField(
    val key: String,
    var value: String
) {
    companion object
}
