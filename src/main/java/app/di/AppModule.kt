package app.di

import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import com.eldarel.wallet.ui.authentication.AuthViewModel
import session.SessionTracker
import org.koin.dsl.module

/**
 * The root definitions that the app's classes resolve through Koin; TadaApp starts it together
 * with AppModules.networkModule (SessionManager, Retrofit, WalletApi, StripeService).
 */
val appModule = module {
    single { androidApplication() as TadaApp }
    single { AppDatabase.getInstance(androidContext()) }
    single { FirebaseAnalytics.getInstance(androidContext()) }
    single {
        // The secondary event logger needs its SDK started; without a Facebook app id in the
        // manifest (none is set here) it runs under a placeholder id.
        if (!com.facebook.FacebookSdk.isInitialized()) {
            com.facebook.FacebookSdk.setApplicationId("0")
            @Suppress("DEPRECATION")
            com.facebook.FacebookSdk.sdkInitialize(androidContext())
        }
        AppEventsLogger.newLogger(androidContext())
    }
    // The start path: login/registration (AuthenticationActivity and its fragments share one) and
    // the session of MainActivity.
    viewModel { AuthViewModel() }
    viewModel { SessionTracker() }
}
