package notificationpref

import androidx.lifecycle.viewModelScope
import app.attachment.NotificationPrefRepo
import app.livedata.ApiCall
import com.eldarel.common.model.network.response.ResponseGetNotificationPreferences
import com.eldarel.wallet.base.BaseViewModel
import kotlinx.coroutines.Dispatchers

/**
 * The notification preferences of one card's customer ([customerId]) at one merchant ([brand]):
 * the channel choice for email, push and SMS, loaded from the preference service and saved back
 * when the screen is left (NotificationPreferenceActivity.onPause).
 */
class NotificationPrefViewModel(
    private val customerId: Int,
    private val brand: String,
) : BaseViewModel() {

    // The repo's own scope, not the view model's: the save sent as the screen is left outlives it.
    private val repo = NotificationPrefRepo(Dispatchers.IO)

    private var emailPreference: String = DEFAULT
    private var pushPreference: String = DEFAULT
    private var smsPreference: String = DEFAULT

    /** The result of the last save. */
    val saveState get() = repo.statusLiveData

    private val preferences: ApiCall<ResponseGetNotificationPreferences> by lazy {
        repo.getStatus(viewModelScope, customerId)
    }

    fun getBrandName(): String = brand

    /** The stored preferences, loaded once per screen. */
    fun getNotificationPreferences(): ApiCall<ResponseGetNotificationPreferences> = preferences

    fun setEmailPreference(tag: String) { emailPreference = tag }
    fun setPushPreference(tag: String) { pushPreference = tag }
    fun setSmsPreference(tag: String) { smsPreference = tag }

    fun getEmailPreference(): String = emailPreference
    fun getPushPreference(): String = pushPreference
    fun getSmsPreference(): String = smsPreference

    /** Sends the three choices to the preference service. */
    fun savePreferences() {
        repo.updateStatus(customerId, emailPreference, pushPreference, smsPreference)
    }

    companion object {
        /** The tag of the "on" choice, used until the service says otherwise. */
        const val DEFAULT = "DEFAULT"
    }
}
