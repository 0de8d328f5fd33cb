package app.analytics

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.eldarel.tsumoro.R

/**
 * What the share buttons do when the app they target (WhatsApp, Line, Facebook, Messenger...) is
 * not installed: tell the user, then open that app's store page so it can be installed.
 */
object ShareErrorHandler {

    /** The android.resource:// address of a drawable of this app, for views that load icons by Uri. */
    fun getDrawableUri(context: Context, id: Int): Uri = Uri.parse(
        "android.resource://${context.packageName}/${context.resources.getResourceTypeName(id)}/${context.resources.getResourceEntryName(id)}"
    )

    fun showAppNotInstalled(activity: Activity, appName: String, packageName: String) =
        notInstalled(activity, appName, packageName)

    fun showNotInstalled(fragment: Fragment, appName: String, packageName: String) {
        fragment.context?.let { notInstalled(it, appName, packageName) }
    }

    /** Same as showNotInstalled: the message, then the store page of the missing app. */
    fun open(fragment: Fragment, appName: String, packageName: String) =
        showNotInstalled(fragment, appName, packageName)

    fun handleShareError(fragment: Fragment, appName: String, packageName: String) =
        showNotInstalled(fragment, appName, packageName)

    private fun notInstalled(context: Context, appName: String, packageName: String) {
        Toast.makeText(context, context.getString(R.string.message_app_not_installed, appName), Toast.LENGTH_SHORT).show()
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            // no store app either: the toast is all the user gets
        }
    }
}
