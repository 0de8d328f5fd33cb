package listener

import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener

/**
 * The app's side of the push service's notification events (Airship NotificationListener): a
 * button press in the foreground or background, and the open of a notification, which first saves
 * the notification's analytics data. Returning false leaves the open to the push service, which
 * then runs the notification's actions (its deep link opens the app).
 */
interface NotificationCallback : NotificationListener {
    fun onNotificationButtonClicked(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo): Boolean

    fun onNotificationButtonDismissed(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo)

    /** Called when the user opens the notification; true when the app handled the open itself. */
    fun saveAnalyticsData(notificationInfo: NotificationInfo): Boolean

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean = saveAnalyticsData(notificationInfo)

    override fun onNotificationForegroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo): Boolean =
        onNotificationButtonClicked(notificationInfo, actionButtonInfo)

    override fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo) =
        onNotificationButtonDismissed(notificationInfo, actionButtonInfo)
}
