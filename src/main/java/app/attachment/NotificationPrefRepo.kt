/*
 * Builds a Retrofit client for the notification-preferences service and uses it for two calls,
 * each sending NativeHandler.getNotificationPrefBasic() and a status code. getStatus returns an
 * ApiCall bound to a scope the caller supplies. updateStatus runs in the repository's own scope
 * and posts its results to statusLiveData. The client is built as soon as the repository is
 * created, because notificationApi reads apiClient during construction.
 */
package app.attachment

import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import app.livedata.ApiCall
import app.bundle.AppModules
import app.wallet.api.HeaderInterceptor
import app.wallet.api.Resource
import app.wallet.api.networkStateOnly
import app.wallet.service.NotificationApi
import app.wallet.api.JsonConverterFactory
import com.eldarel.common.model.network.request.RequestPutNotificationPreferences
import com.eldarel.common.model.network.response.ResponseGetNotificationPreferences
import com.eldarel.wallet.base.DependencyComponent
import com.eldarel.wallet.common.NativeHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class NotificationPrefRepo(contextCoroutine: CoroutineContext) : DependencyComponent() {

    /**
     * Only updateStatus runs in this scope; getStatus ignores it and uses the scope passed to it.
     */
    private val scope = CoroutineScope(contextCoroutine)

    /**
     * Receives each Resource that networkStateOnly hands to the last callback of updateStatus.
     */
    val statusLiveData = MutableLiveData<Resource<ResponseBody>>()

    private inner class ApiClientProvider : Function0<Retrofit> {
        override fun invoke(): Retrofit {

            // BODY level logs full request and response bodies, including the header values added
            // by the next interceptor; it is used only in debuggable builds.
            val interceptor = HttpLoggingInterceptor().apply {
                level = if ((app.applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                    HttpLoggingInterceptor.Level.BODY
                else
                    HttpLoggingInterceptor.Level.NONE
            }

            // Each 60-second limit applies on its own, so one call can take longer than 60 seconds
            // in total.
            val client = OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(HeaderInterceptor(app.applicationContext))
                .build()

            return Retrofit.Builder()
                .baseUrl(NativeHandler.notifPreferencesBase())
                .addConverterFactory(JsonConverterFactory.create(AppModules.jsonConfig, "application/json".toMediaType()))
                .client(client)
                .build()
        }
    }

    /**
     * lazy accepts the Function0 as its initializer and, in its default mode, runs it once even if
     * several threads reach it.
     */
    private val apiClient: Retrofit by lazy(ApiClientProvider())

    /**
     * Not lazy, so creating the repository builds the Retrofit client right away.
     */
    private val notificationApi = apiClient.create(NotificationApi::class.java)


    /**
     * This parameter shadows the class's scope, so the call follows the caller's lifecycle.
     */
    fun getStatus(scope: CoroutineScope, status: Int): ApiCall<ResponseGetNotificationPreferences> {
        return ApiCall(scope) {
            notificationApi.getStatus(NativeHandler.getNotificationPrefBasic(), status)
        }
    }

    /**
     * The returned Job lets the caller cancel the update.
     */
    fun updateStatus(status: Int, email: String, pushNotification: String, sms: String): Job {
        return networkStateOnly(
            scope,
            {
                notificationApi.updateStatus(NativeHandler.getNotificationPrefBasic(),
                    status,
                    RequestPutNotificationPreferences(email, pushNotification, sms))
            }, {
                // the response body itself is not used
            }, {
                // postValue is used because this callback may not run on the main thread.
                statusLiveData.postValue(it)
            }
        )
    }
}
