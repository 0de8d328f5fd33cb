/*
 * Exposes the current user as LiveData and performs logout on the IO dispatcher. Logout clears
 * stored prefs and the user, then refreshes banners. The outcome goes back on the main thread
 * through the callback, and any exception is reported as false with its message.
 */
package app.profile

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import app.member.User
import com.eldarel.wallet.repository.UserRepository
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileViewModel(private val user: UserRepository) : BaseViewModel() {
    val database: AppDatabase by getKoin()._scopeRegistry.rootScope.inject()

    val userLiveData: LiveData<User> = user.getUserLiveData()

    fun logOut(callback: (Boolean, String?) -> Unit) {
        scope.launch(Dispatchers.IO) {
            try {
                app.sharedPref.edit {
                    // Passing null to putString removes the key.
                    putString(PrefKey.TokenJWT.toString(), null)
                    remove(PrefKey.SingleCard.toString())
                }

                user.clearUser()
                database.bannerRepository.refreshBanners()

                // Posted to Main so the callback may touch UI; success sends an empty message.
                launch(Dispatchers.Main) {
                    callback(true, "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    callback(false, e.message)
                }
            }
        }
    }
}
