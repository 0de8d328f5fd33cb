package app.linkedin.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.linkedin.LinkedInApi
import app.wallet.api.JsonConverterFactory
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.wallet.ui.home.detail.perk.datasource.request.LinkedinShareRequest
import com.eldarel.wallet.ui.home.detail.perk.datasource.request.RegisterImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import viewmodel.PerkDetailViewModel
import java.net.URL

/**
 * Posts the perk's share question on LinkedIn for the member who authorised the app: exchanges the
 * OAuth code for a token, reads the member id, uploads the image first for image shares, then
 * creates the post with the caption. Success carries the post id, which ShareLinkedinDialog sends
 * as the survey answer. The LinkedIn host is a setting (system property tsumoro.linkedinUrl).
 */
class LinkedinShareViewModel(private val parent: PerkDetailViewModel) : ViewModel() {

    private val api: LinkedInApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("tsumoro.linkedinUrl") ?: DEFAULT_URL)
            .addConverterFactory(JsonConverterFactory.create(Json { ignoreUnknownKeys = true }, "application/json".toMediaType()))
            .build()
            .create(LinkedInApi::class.java)
    }

    /** Null when the perk has no share question (nothing to share). */
    fun requestShare(code: String, caption: String): LiveData<Resource<Any>>? {
        val question = parent.surveyQuestion.value ?: return null
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            emit(share(code, caption, question.questionValue, question.shareType))
        }
    }

    private suspend fun share(code: String, caption: String, content: String?, type: String?): Resource<Any> {
        val token = safeNetworkCall {
            api.getAccessToken("authorization_code", code, REDIRECT_URI, CLIENT_ID, CLIENT_SECRET)
        }
        if (token !is Resource.Success) return token
        val auth = "Bearer ${token.data.accessToken}"
        val me = safeNetworkCall { api.getMe(auth) }
        if (me !is Resource.Success) return me
        val isImage = type?.contains("image", true) ?: false
        var shared = content.orEmpty()
        if (isImage) {
            val registered = safeNetworkCall {
                api.registerImage(auth, RegisterImageRequest.createForUser(me.data.id))
            }
            if (registered !is Resource.Success) return registered
            val bytes = try {
                URL(content).openStream().use { it.readBytes() }
            } catch (e: Exception) {
                return Resource.Error.Unknown(e)
            }
            val uploaded = safeNetworkCall {
                api.uploadImage(auth, registered.data.uploadUrl, bytes.toRequestBody("application/octet-stream".toMediaType()))
            }
            if (uploaded !is Resource.Success) return uploaded
            shared = registered.data.asset
        }
        val post = safeNetworkCall {
            api.shareLinkedin(auth, LinkedinShareRequest.create(me.data.id, shared, type, caption))
        }
        return if (post is Resource.Success) Resource.Success(post.data.id) else post
    }

    companion object {
        private const val DEFAULT_URL = "https://api.linkedin.com/"
        // Must match OAuth2Activity's client id and redirect URI.
        private const val CLIENT_ID = "YOUR_LINKEDIN_CLIENT_ID"
        private const val CLIENT_SECRET = "YOUR_LINKEDIN_CLIENT_SECRET"
        private const val REDIRECT_URI = "https://redirect.wallet.example/linkedIn"
    }
}
