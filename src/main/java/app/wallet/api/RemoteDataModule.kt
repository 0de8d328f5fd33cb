/*
 * Builds the Retrofit clients the wallet uses and turns Retrofit responses into Resource values.
 * Each builder sets up an OkHttpClient with 60-second timeouts, a logging interceptor that redacts
 * Authorization, and the shared JSON converter. The app variant adds session and context
 * interceptors and can swap the base URL in dev mode. networkLiveData and networkStateOnly both
 * run the call through safeNetworkCall, run the success hook, then deliver the Resource.
 * safeNetworkCall maps HTTP failures and network exceptions to Resource.Error cases, so only
 * cancellation escapes as an exception.
 */
package app.wallet.api

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.analytics.parseErrorResponse
import app.bundle.AppModules
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.NativeHandler
import com.eldarel.wallet.common.PrefKey
import app.wallet.api.JsonConverterFactory
import app.wallet.api.HeaderInterceptor
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.android.getKoin
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Builds a client pinned to HTTP/1.1 that logs only request and response headers, with
 * HeaderInterceptor added after the logger.
 */
fun createRetrofit(baseUrl: String): Retrofit {
    val loggingInterceptor = HttpLoggingInterceptor()
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
    loggingInterceptor.redactHeader("Authorization")
    val okHttpClient = OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .protocols(listOf(Protocol.HTTP_1_1))
        .addInterceptor(HeaderInterceptor())
        .build()

    val contentType = "application/json".toMediaType()
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(JsonConverterFactory.create(json = AppModules.jsonConfig, contentType))
        .build()
}

/**
 * Lets Retrofit generate a WalletApi implementation backed by this instance's client and
 * converter.
 */
fun Retrofit.createApi(): WalletApi {
    return create(WalletApi::class.java)
}

fun createRetrofitForApp(application: Application, baseUrl: String = NativeHandler.getBaseUrl()): Retrofit {
    val appConfig = application.getKoin()
    val loggingInterceptor = HttpLoggingInterceptor()
    // Debug builds log full bodies, while release builds use NONE, which produces no log output at
    // all.
    val debuggable = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    loggingInterceptor.setLevel(
        if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    )
    loggingInterceptor.redactHeader("Authorization")

    // Application interceptors run in the order they are added, so the logger records the request
    // before SessionManager, ContextInterceptor and HeaderInterceptor change it.
    val okHttpClient = OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .addInterceptor(appConfig.get<SessionManager>())
        .addInterceptor(ContextInterceptor(application.applicationContext))
        .addInterceptor(HeaderInterceptor())
        .build()

    val contentType = "application/json".toMediaType()
    // Throws ClassCastException unless the Application passed in is the app's own subclass that
    // holds sharedPref.
    val preferences = (application as TadaApp).sharedPref
    return Retrofit.Builder()
        .baseUrl(
            if (preferences.getBoolean(PrefKey.DevMode.toString(), false)) {
                preferences.getString(PrefKey.DevUrl.toString(), baseUrl)?.let { url ->
                    url
                } ?: baseUrl
            } else {
                baseUrl
            }
        )
        .client(okHttpClient)
        .addConverterFactory(JsonConverterFactory.create(json = AppModules.jsonConfig, contentType))
        .build()
}
fun createStripeService(): StripeService {
    val loggingInterceptor = HttpLoggingInterceptor()
    // card data and the key must not reach the log
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
    loggingInterceptor.redactHeader("Authorization")

    // This client has no session or header interceptors, so the caller must pass the Authorization
    // key on each call.
    val okHttpClient = OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .build()

    val contentType = "application/json".toMediaType()
    return Retrofit.Builder()
        .baseUrl("https://api.stripe.com/")
        .client(okHttpClient)
        .addConverterFactory(JsonConverterFactory.create(json = AppModules.jsonConfig, contentType))
        .build()
        .create(StripeService::class.java)
}

fun <T: Any> networkLiveData(
    retrofitCall: suspend () -> Response<T>,
    handleSuccessResult: suspend (T) -> Unit = {}
): LiveData<Resource<T>> {
    // The block starts when the LiveData gains an active observer; handleSuccessResult runs before
    // the emit, so its side effects finish before observers see Success.
    return liveData(context = Dispatchers.IO) {
        emit(Resource.Loading)

        val networkCallResult = safeNetworkCall {
            retrofitCall()
        }
        if (networkCallResult is Resource.Success) {
            handleSuccessResult(networkCallResult.data)
        }
        emit(networkCallResult)
    }
}

fun <T : Any> networkStateOnly(
    scope: CoroutineScope,
    retrofitCall: suspend () -> Response<T>,
    handleResult: suspend (T) -> Unit,
    stateResult: (Resource<T>) -> Unit
) = scope.launch(Dispatchers.IO) {

    val networkCallResult = safeNetworkCall {
        retrofitCall()
    }
    if (networkCallResult is Resource.Success) {
        handleResult(networkCallResult.data)
    }
    // stateResult is called on an IO thread, so any UI work in it must switch to the main thread;
    // the returned Job can cancel the call.
    stateResult(networkCallResult)
}

suspend fun <T : Any> safeNetworkCall(retrofitCall: suspend () -> Response<T>): Resource<T> {
    return try {
        val response: Response<T> = retrofitCall()
        val body: T? = response.body()
        // A success code without a body, such as 204, falls through to Resource.Error.Api with
        // that status code.
        if (response.isSuccessful && body != null) {
            Resource.Success(body)
        } else {
            // peek reads the error body without consuming it, so parseErrorResponse can still read
            // the same bytes afterwards; the text match is case-sensitive.
            val should =
                response.errorBody()?.source()?.peek()?.readUtf8()?.contains("gateway time-out error") == true
            if (should) {
                Resource.Error.Timeout
            } else {
                Resource.Error.Api(errorMessage = response.parseErrorResponse(), statusCode = response.code())
            }
        }
    } catch (throwable: Throwable) {
        // Coroutine cancellation is rethrown; any other throwable becomes Unknown instead of
        // propagating.
        when (throwable) {
            is CancellationException -> throw throwable
            is UnknownHostException -> Resource.Error.NoInternet
            is SocketTimeoutException -> Resource.Error.Timeout
            else -> {
                // Any other throwable, such as a JSON parsing failure, is wrapped in Unknown
                // together with the original throwable.
                Resource.Error.Unknown(throwable)
            }
        }
    }
}
