package app.format

import android.util.Patterns

/**
 * Checks an email address against the platform's address pattern; blank text is not valid.
 */
object EmailValidator {
    fun isValid(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    fun isValidEmail(email: CharSequence?): Boolean = isValid(email)
}
