package com.eldarel.wallet.base

import app.wallet.api.WalletApi
import c70.c_2
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase

/**
 * Each dependency is resolved from the scope on first use and cached by lazy.
 */
abstract class DependencyComponent : c_2 {
    val app: TadaApp by a1().e().let { scope -> lazy<TadaApp> { scope.f(TadaApp::class, null, null) } }
    val cacheDatabase: CacheDatabase by a1().e().let { scope -> lazy<CacheDatabase> { scope.f(CacheDatabase::class, null, null) } }
    val appDatabase: AppDatabase by a1().e().let { scope -> lazy<AppDatabase> { scope.f(AppDatabase::class, null, null) } }
    val dataService: WalletApi by a1().e().let { scope -> lazy<WalletApi> { scope.f(WalletApi::class, null, null) } }
}
