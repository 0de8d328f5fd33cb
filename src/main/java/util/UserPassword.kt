package util

import android.content.Context
import java.util.UUID

private const val PREFS = "user_password"
private const val KEY = "password"

/**
 * The password this install sends with its OTP requests: a random value made on first use and
 * kept in the app's private preferences, so the same install always presents the same one.
 */
fun getUserPassword(context: Context): String {
    val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    prefs.getString(KEY, null)?.let { return it }
    val password = UUID.randomUUID().toString()
    prefs.edit().putString(KEY, password).apply()
    return password
}
