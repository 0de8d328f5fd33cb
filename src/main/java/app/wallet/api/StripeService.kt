/*
 * Declares the Retrofit call that posts the card number, expiry and CVC as form fields to Stripe's
 * /v1/tokens endpoint, with the bearer key passed on each call.
 */
package app.wallet.api

import com.eldarel.wallet.datasource.network.model.StripeResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface StripeService {
    @POST("/v1/tokens")
    @FormUrlEncoded
    suspend fun createToken(
        @Header("Authorization") bearer: String,
        @Field("card[number]") cardNumber: String,
        @Field("card[exp_month]") expMonth: String,
        @Field("card[exp_year]") expYear: String,
        @Field("card[cvc]") cvc: String
    ): Response<StripeResponse>
}
