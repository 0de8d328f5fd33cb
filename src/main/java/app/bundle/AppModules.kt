package app.bundle

import app.wallet.api.SessionManager
import app.wallet.api.WalletApi
import app.wallet.api.createApi
import app.wallet.api.createRetrofitForApp
import app.wallet.api.createStripeService
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import retrofit2.Retrofit

/** App-wide configuration shared by the network layer, the caches and the converters. */
object AppModules {

    /**
     * The one kotlinx Json of the app: unknown keys are skipped, nulls and wrong-typed values fall
     * back to the defaults, defaults are written, so models may lag behind the backend.
     */
    @JvmStatic
    val jsonConfig: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
        explicitNulls = false
    }

    /** Koin definitions of the network layer; the Application loads it with its other modules. */
    val networkModule = module {
        single { SessionManager(androidApplication()) }
        single<Retrofit> { createRetrofitForApp(androidApplication()) }
        single<WalletApi> { get<Retrofit>().createApi() }
        single { createStripeService() }
    }
}
