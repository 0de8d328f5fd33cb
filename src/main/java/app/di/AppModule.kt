package app.di

import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The root definitions that the app's classes resolve through Koin; TadaApp starts it. */
val appModule = module {
    single { androidApplication() as TadaApp }
    single { AppDatabase.getInstance(androidContext()) }
}
