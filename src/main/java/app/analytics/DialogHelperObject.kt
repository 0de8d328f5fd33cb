package app.analytics

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import app.binding.CelebrationDialogBinding
import com.eldarel.tsumoro.R

/**
 * Object form of the dialog helpers in DialogHelper.kt, for callers that reach them as
 * DialogHelper.showX(activity, ...). Same dialogs as Activity.showDownloadAppDialog and
 * Activity.showInfoDialog there.
 */
object DialogHelper {

    /** Asks to install the missing app and opens its store page (web link first, then market:). */
    fun showDownloadAppDialog(activity: Activity, nameApp: String, appPackageName: String) {
        AlertDialog.Builder(activity)
            .setTitle(String.format(activity.getString(R.string.opps_your_apps_is_missing), nameApp))
            .setMessage(R.string.please_download_and_sign_in)
            .setPositiveButton(R.string.download_now) { dialog, _ ->
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /** An image, a message and one button; the button closes the dialog, then calls onClicked. */
    fun showInfoDialog(
        activity: Activity,
        @DrawableRes imageResource: Int,
        message: String?,
        btnTitle: String?,
        onClicked: () -> Unit
    ) {
        val dialog = AlertDialog.Builder(activity).setCancelable(true).create()
        val binding = CelebrationDialogBinding.inflate(activity.layoutInflater)
        binding.image.setImageResource(imageResource)
        binding.message.text = message
        binding.actionButton.text = btnTitle
        binding.actionButton.setOnClickListener {
            dialog.dismiss()
            onClicked()
        }
        dialog.setView(binding.root)
        dialog.show()
    }
}
