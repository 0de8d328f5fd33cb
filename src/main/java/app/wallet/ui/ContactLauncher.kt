/*
 * Opens a chat with a card's merchant in Messenger, Viber or WhatsApp, chosen by a prefix on the
 * stored contact string, or dials a number. openChat checks connectivity, picks the app and strips
 * the prefix; each private opener builds a view intent, starts it only if some activity resolves
 * it, and otherwise, or on any exception, shows an app-not-installed message.
 */
package app.wallet.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.analytics.ShareErrorHandler
import app.analytics.showToast
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.utils.isNetworkAvailable

object ContactLauncher {
    /**
     * The intent is pinned to the Messenger package, so the resolve check fails when that app is
     * absent even though the link is a web URL.
     */
    private fun openMessenger(activity: Activity, recipientId: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            val link = "https://m.me/$recipientId"
            intent.setPackage("com.facebook.orca")
            intent.data = Uri.parse(link)
            val packageManager = activity.packageManager
            if (intent.resolveActivity(packageManager) != null) {
                activity.startActivity(intent)
            } else {
                ShareErrorHandler.showAppNotInstalled(
                    activity,
                    "Messenger",
                    "com.facebook.orca"
                )
            }
        } catch (e: Exception) {
            ShareErrorHandler.showAppNotInstalled(
                activity,
                "Messenger",
                "com.facebook.orca"
            )
        }
    }

    private fun openViber(activity: Activity, recipientId: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            // No package is set here, so any installed app registered for this scheme can take the
            // intent.
            intent.data = Uri.parse("viber://pa?chatURI=$recipientId")

            val packageManager = activity.packageManager
            if (intent.resolveActivity(packageManager) != null) {
                activity.startActivity(intent)
            } else {

                ShareErrorHandler.showAppNotInstalled(
                    activity,
                    "Viber Messenger",
                    "com.viber.voip"
                )
            }

        } catch (e: Exception) {
            ShareErrorHandler.showAppNotInstalled(
                activity,
                "Viber Messenger",
                "com.viber.voip"
            )
        }
    }

    private fun openWhatsapp(activity: Activity, recipientId: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            val packageManager = activity.packageManager
            // recipientId is passed whole as the phone parameter, e.g. "+15550001234" gives
            // send?phone=+15550001234.
            val link = "https://api.whatsapp.com/send?phone=$recipientId"
            intent.setPackage("com.whatsapp")
            intent.data = Uri.parse(link)
            if (intent.resolveActivity(packageManager) != null) {
                activity.startActivity(intent)
            } else {
                ShareErrorHandler.showAppNotInstalled(activity, "Whatsapp", "com.whatsapp")
            }
        } catch (e: Exception) {
            ShareErrorHandler.showAppNotInstalled(activity, "Whatsapp", "com.whatsapp")
        }
    }

    fun dialNumber(activity: Activity, number: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        activity.startActivity(intent)
    }

    fun openChat(activity: Activity, detail: CardDetail?) {
        if (activity.isNetworkAvailable()) {
            // A null detail, merchant or contact, or a blank contact, falls back to the fixed
            // number, which then goes to WhatsApp.
            val contact = detail?.merchant?.contact ?: ""
            val contactOption = if (contact.isNotBlank()) contact else "+15550001234"
            if (contactOption.startsWith("fb;")) {
                // Messenger
                val recipientId = contactOption.replace("fb;", "")
                openMessenger(activity, recipientId)
            } else if (contactOption.startsWith("viber;")) {
                // Viber
                val recipientId = contactOption.replace("viber;", "")
                openViber(activity, recipientId)
            } else {
                // Whatsapp
                openWhatsapp(activity, contactOption)
            }
        } else activity.showToast(R.string.no_internet_connection)
    }
}
