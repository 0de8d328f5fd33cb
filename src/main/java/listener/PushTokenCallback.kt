package listener

import com.urbanairship.push.PushTokenListener

/** The app's side of the push service's token updates (Airship PushTokenListener). */
interface PushTokenCallback : PushTokenListener {
    fun onTokenReceived(token: String)

    override fun onPushTokenUpdated(token: String) = onTokenReceived(token)
}
