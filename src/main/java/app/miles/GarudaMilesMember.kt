/*
 * Parcelable record of a miles-program member: fullName joins the three name parts into one
 * display name, and maskedFullName hides the middle letters of each of its words.
 */
package app.miles

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class GarudaMilesMember(
    val programId: String,
    val itemId: Int,
    val id: String,
    val awardMiles: Double,
    val tierName: String?,
    val firstName: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val number: String?,
    val status: String,
    val updatedAt: Long = System.currentTimeMillis(),
    val createdAt: Long = System.currentTimeMillis()
) : Parcelable {
    // joins the name parts, trimming the ends and collapsing repeated spaces
    val fullName: String
        get() {
            // With first "Ana", empty middle and last "Lee", this gives "Ana  Lee", which the
            // replace below turns into "Ana Lee".
            val full = "$firstName $middleName $lastName"
            // Leading and trailing runs match without group 1 and become empty, and inner runs
            // keep one captured space.
            return full.replace(Regex("^ +| +$|( )+"), "$1")
        }

    val maskedFullName: String get() {
        // The name is split on every single whitespace character and the words are joined back
        // with one space, so the word count stays the same.
        return fullName.split("\\s".toRegex())
            .map(this::maskValue)
            .joinToString(" ")
    }

    // keeps the first and last characters and replaces the rest with asterisks
    private fun maskValue(value: String): String {
        // Words of one or two characters have no middle and are returned unmasked.
        return if (value.length > 2) {
            // For "Santoso" (7 characters) this is 5 stars, giving "S*****o".
            val stars = "*".repeat(value.length - 2)
            value.replaceRange(1, value.length - 1, stars)
        }
        else value
    }
}
