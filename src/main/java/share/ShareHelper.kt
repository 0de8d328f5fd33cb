package share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands content to other apps through the system chooser. */
object ShareHelper {

    /**
     * Opens an e-mail composer addressed to [email] with the given subject and body. Nothing
     * happens when the address is blank or no mail app is installed.
     */
    fun shareEmail(context: Context, email: String?, subject: String?, body: String?) {
        if (email.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject.orEmpty())
            putExtra(Intent.EXTRA_TEXT, body.orEmpty())
        }
        try {
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
