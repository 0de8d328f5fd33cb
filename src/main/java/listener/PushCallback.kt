package listener

import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage

/**
 * The app's side of every push received (Airship PushListener); [handleReceivedPush] gets whether
 * the push service showed it as a notification.
 */
interface PushCallback : PushListener {
    fun handleReceivedPush(message: PushMessage, isForeground: Boolean)

    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) = handleReceivedPush(message, notificationPosted)
}
