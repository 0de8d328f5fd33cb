/*
 * Backs profile editing by reading the stored user from the user repository, sending profile
 * updates through it, and syncing language and country changes to the server in the background.
 * Avatar images go through one AttachmentUploader, which compresses and saves bitmaps and uploads
 * files, with progress exposed as uploadState. Birthday choices are posted as display and value
 * pairs for the screen to observe.
 */
package app.wallet.profile

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attachment.AttachmentUploader
import app.carddetail.toUserProfile
import app.member.User
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.UsersProfileRequest
import com.eldarel.common.model.network.response.UserProfileResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.livedata.ApiCall
import java.io.File

class EditProfileViewModel(
    val user: UserRepository
) : BaseViewModel() {

    var birthday: String? = null
    var avatarFile: File? = null
    private val repository by lazy { getKoin()._scopeRegistry.rootScope.get<WalletApi>() }
    val birthdayInfo = MutableLiveData<BirthdayInfo>()
    private val imageUploader = AttachmentUploader()

    val uploadState = imageUploader.uploadState

    /**
     * Reads through to the repository on every access of the property.
     */
    val userProfile: LiveData<User?>
        get() = user.observeUser()

    /**
     * Builds a single request from the arguments, leaving omitted ones null, and returns the
     * repository's ApiCall for it.
     */
    fun updateProfile(
        name: String? = null,
        email: String? = null,
        phone: String? = null,
        birthdate: String? = null,
        ktp: String? = null,
        address: String? = null,
        postcode: String? = null,
        gender: String? = null,
        imageUrl: String? = null
    ): ApiCall<UserProfileResponse> {
        return user.updateUser(
            UsersProfileRequest(
                fullName = name,
                email = email,
                mobile = phone,
                birthdate = birthdate,
                language = address,
                countryCode = postcode,
                gender = gender,
                identification = ktp,
                imageUrl = imageUrl
            )
        )
    }

    /**
     * Runs on the IO dispatcher and does nothing without a current user. Comparisons ignore case,
     * and a blank or null country never counts as a change. With a current user of en and ID,
     * calling with EN and id sends nothing, while calling with id and null sends only the
     * language.
     */
    fun checkUser(language: String, newCountry: String?) {
        scope.launch(Dispatchers.IO) {
            user.getCurrentUser()?.let { current ->
                val languageChanged = !current.language.equals(language, ignoreCase = true)
                val countryChanged = !newCountry.isNullOrBlank() &&
                    !newCountry.equals(current.countryCode, ignoreCase = true)

                if (languageChanged || countryChanged) {
                    val resource = safeNetworkCall {
                        repository.updateUserProfile(
                            request = UsersProfileRequest(
                                countryCode = if (countryChanged) newCountry else null,
                                language = if (languageChanged) language else null
                            )
                        )
                    }
                    // Only a successful response is mapped to a profile and saved locally; any
                    // other result leaves the stored user as it was.
                    when (resource) {
                        is Resource.Success -> {
                            user.saveUser(resource.data.toUserProfile())
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    fun prepareAvatar(
      context: Context,
      bitmap: Bitmap,
      mediaName: String?,
    ): AttachmentUploader.ImageInfo {
      return imageUploader.saveCompressedImage(context, bitmap, mediaName, 10 * 1000 * 1000L)
    }

    fun saveAvatar(context: Context, avatar: File) {
      imageUploader.uploadFile(context, avatar)
    }

    /**
     * postValue makes this callable from any thread; if several posts land before the main thread
     * runs, observers see only the last.
     */
    fun postBirthdayInfo(display: String, value: String) {
        birthdayInfo.postValue(BirthdayInfo(display, value))
    }

    data class BirthdayInfo(
        val display: String,
        val value: String
    )
}
