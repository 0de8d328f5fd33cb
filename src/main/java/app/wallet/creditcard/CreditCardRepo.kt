/*
 * Turns card details into payment tokens through two providers. The Stripe path wraps one network
 * request in an ApiCall. The Xendit path is a LiveData that emits Loading, then suspends until one
 * of the callback classes resumes the continuation, and then emits that single result. Each
 * callback branch ends in one resume, either directly or through the authentication callback.
 * Errors become Resource.Error.Message, with a fixed fallback text when the SDK gives no message.
 */
package app.wallet.creditcard

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.wallet.api.StripeService
import app.transaction.mapper.CardToken
import com.eldarel.wallet.datasource.network.model.StripeResponse
import com.xendit.AuthenticationCallback
import com.xendit.TokenCallback
import com.xendit.Xendit
import com.xendit.Models.Authentication
import com.xendit.Models.Card
import com.xendit.Models.Token
import com.xendit.Models.XenditError
import app.livedata.ApiCall
import app.wallet.api.Resource
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.KoinComponent
import kotlin.coroutines.resume

class CreditCardRepo(private val network: StripeService) :KoinComponent{
    fun createTokenStripe(
        apiKey:String, cardNumber:String, expMonth :String, expYear:String, cvc:String
    ) : ApiCall<StripeResponse> {
        return ApiCall{
            // The API key is sent as a Bearer credential.
            network.createToken("Bearer $apiKey", cardNumber, expMonth, expYear,cvc)
        }
    }

    fun createTokenXendit(
        apiKey: String, amount: Int, card: Card, needsAuthentication: Boolean
    ): LiveData<Resource<CardToken>> = liveData {
        emit(Resource.Loading)
        // The Android Context is resolved from Koin, so one must be registered there before this
        // LiveData is observed.
        val context = getKoin().get<Context>()

        val handler = Xendit(context, apiKey)

        // Suspends the liveData block until a callback resumes it; cancelling the liveData block
        // also cancels this wait.
        val result = suspendCancellableCoroutine<Resource<CardToken>> { continuation ->
            if (needsAuthentication) {
                handler.createSingleUseToken(card, amount, true,
                    XenditTokenCallback(continuation))
            } else {
                // A multiple-use token has to be authenticated in a separate request
                handler.createMultipleUseToken(card,
                    XenditAuthTokenCallback(handler, amount, continuation))
            }
        }
        emit(result)
    }

    class XenditTokenCallback(
        private val continuation: CancellableContinuation<Resource<CardToken>>
    ) : TokenCallback() {
        override fun onSuccess(token: Token) {
            // A single-use token carries its own authentication id, which is passed straight into
            // CardToken.
            continuation.resume(Resource.Success(CardToken(token, token.authenticationId)))
        }

        override fun onError(error: XenditError) {
            continuation.resume(
                Resource.Error.Message(error.errorMessage ?: "Unable to continue payment, please try again later")
            )
        }
    }

    class XenditAuthTokenCallback(
        private val handler: Xendit,
        private val amount: Int,
        private val continuation: CancellableContinuation<Resource<CardToken>>
    ) : TokenCallback() {
        override fun onSuccess(token: Token) {
            // Does not resume here: the new token is kept and a second request authenticates it
            // for the same amount, and that request's callback finishes the continuation.
            handler.createAuthentication(token.id, amount,
                XenditAuthCallback(continuation, token))
        }

        override fun onError(error: XenditError) {
            continuation.resume(
                Resource.Error.Message(error.errorMessage ?: "Unable to continue payment, please try again later")
            )
        }
    }

    class XenditAuthCallback(
        private val continuation: CancellableContinuation<Resource<CardToken>>,
        private val token: Token
    ) : AuthenticationCallback() {
        override fun onSuccess(authentication: Authentication?) {
            val id = authentication?.id
            // Success needs a non-blank authentication id; a null authentication or a blank id
            // becomes an error, so CardToken never receives an empty id from this path.
            if (!id.isNullOrBlank()) {
                continuation.resume(Resource.Success(CardToken(token, authentication!!.id)))
            } else {
                continuation.resume(
                    Resource.Error.Message("Unable to continue payment, please try again later")
                )
            }
        }

        override fun onError(e: XenditError?) {
            continuation.resume(
                Resource.Error.Message(e?.errorMessage ?: "Unable to continue payment, please try again later")
            )
        }
    }
}
