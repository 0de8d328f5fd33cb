/*
 * A base class that gives subclasses lazily resolved shared dependencies: the app, the cache and
 * app databases and the WalletApi client, each looked up in Koin's root scope.
 */
package com.eldarel.wallet.base

import app.wallet.api.WalletApi
import org.koin.core.KoinComponent
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase

abstract class DependencyComponent : KoinComponent {
    /**
     * Each property resolves only on its first read, so Koin must be started before that read,
     * though not before construction.
     */
    val app: TadaApp by getKoin()._scopeRegistry.rootScope.let { scope -> lazy<TadaApp> { scope.get(TadaApp::class, null, null) } }
    val cacheDatabase: CacheDatabase by getKoin()._scopeRegistry.rootScope.let { scope -> lazy<CacheDatabase> { scope.get(CacheDatabase::class, null, null) } }
    val appDatabase: AppDatabase by getKoin()._scopeRegistry.rootScope.let { scope -> lazy<AppDatabase> { scope.get(AppDatabase::class, null, null) } }
    val dataService: WalletApi by getKoin()._scopeRegistry.rootScope.let { scope -> lazy<WalletApi> { scope.get(WalletApi::class, null, null) } }
}
