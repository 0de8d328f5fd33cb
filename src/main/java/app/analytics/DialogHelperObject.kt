package app.analytics

import android.app.Activity
import androidx.annotation.DrawableRes

/**
 * Object form of the dialog helpers in DialogHelper.kt, for callers that reach them as
 * DialogHelper.showX(activity, ...).
 */
object DialogHelper {
    fun showDownloadAppDialog(activity: Activity, nameApp: String, appPackageName: String) =
        activity.showDownloadAppDialog(nameApp, appPackageName)

    fun showInfoDialog(
        activity: Activity,
        @DrawableRes imageResource: Int,
        message: String?,
        btnTitle: String?,
        onClicked: () -> Unit
    ) = activity.showInfoDialog(imageResource, message, btnTitle, onClicked)
}
