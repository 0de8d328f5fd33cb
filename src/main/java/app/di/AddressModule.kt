package app.di

import android.location.Geocoder
import app.wallet.api.NetworkService
import app.wallet.api.createRetrofitForApp
import com.eldarel.wallet.common.NativeHandler
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The shipping-address area: the device geocoder (map pin -> address), the cache database that
 * keeps the address list, and the map web services, served by the backend under "maps/api/".
 * TadaApp loads it beside appModule; override lets another module's CacheDatabase win or lose
 * without failing at start.
 */
val addressModule = module(override = true) {
    single { Geocoder(androidContext()) }
    single { CacheDatabase.getInstance(androidContext()) }
    single<NetworkService> {
        val base = NativeHandler.getBaseUrl().let { if (it.endsWith("/")) it else "$it/" }
        createRetrofitForApp(androidApplication(), base + "maps/api/").create(NetworkService::class.java)
    }
}
