/*
 * Declares Retrofit suspend calls for LinkedIn: exchanging an authorization code for a token,
 * reading the member profile, registering an image upload, sending image bytes and publishing a
 * post. Each call returns a Retrofit Response, so a non-success HTTP status comes back to the
 * caller rather than being thrown.
 */
package app.linkedin

import com.eldarel.wallet.ui.home.detail.perk.datasource.request.LinkedInShareResponse
import com.eldarel.wallet.ui.home.detail.perk.datasource.request.LinkedinShareRequest
import com.eldarel.wallet.ui.home.detail.perk.datasource.request.RegisterImageRequest
import com.eldarel.wallet.ui.home.detail.perk.datasource.response.LinkedInAuthTokenResponse
import com.eldarel.wallet.ui.home.detail.perk.datasource.response.LinkedInRegisterImageResponse
import com.eldarel.wallet.ui.home.detail.perk.datasource.response.LinkedinMeResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface LinkedInApi {

    /**
     * Sends the code and client credentials as form fields. The other calls take a complete
     * Authorization header value that the caller builds.
     */
    @FormUrlEncoded
    @POST("/oauth/v2/accessToken")
    suspend fun getAccessToken(
        @Field("grant_type") grantType: String,
        @Field("code") authCode: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Response<LinkedInAuthTokenResponse>


    @Headers("X-Restli-Protocol-Version: 2.0.0")
    @POST
    suspend fun uploadImage(
        @Header("Authorization") authHeader: String,
        @Url url: String,
        @Body file: RequestBody
    ):  Response<ResponseBody>


    @Headers("X-Restli-Protocol-Version: 2.0.0")
    @POST("/v2/assets?action=registerUpload")
    suspend fun registerImage(
        @Header("Authorization") authHeader: String,
        @Body body: RegisterImageRequest
    ): Response<LinkedInRegisterImageResponse>





    @Headers("X-Restli-Protocol-Version: 2.0.0")
    @POST("/v2/ugcPosts")
    suspend fun shareLinkedin(
        @Header("Authorization") authHeader: String,
        @Body body: LinkedinShareRequest
    ): Response<LinkedInShareResponse>



    @GET("/v2/me")
    suspend fun getMe(
        @Header("Authorization") authHeader: String
    ): Response<LinkedinMeResponse>

}
