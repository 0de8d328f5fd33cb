package app.wallet.service

import com.eldarel.common.model.network.request.RequestPutNotificationPreferences
import com.eldarel.common.model.network.response.ResponseGetNotificationPreferences
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The notification preference service (its own base URL, NativeHandler.notifPreferencesBase, and
 * Basic credentials, NativeHandler.getNotificationPrefBasic): which channels (email, push, SMS)
 * a member's card ([status] = the card's customer id) sends its news through.
 */
interface NotificationApi {

    @GET("notification_preferences/{status}")
    suspend fun getStatus(
        @Header("Authorization") basic: String,
        @Path("status") status: Int,
    ): Response<ResponseGetNotificationPreferences>

    @PUT("notification_preferences/{status}")
    suspend fun updateStatus(
        @Header("Authorization") basic: String,
        @Path("status") status: Int,
        @Body request: RequestPutNotificationPreferences,
    ): Response<ResponseBody>
}
