package app.di

import app.addcard.AddCardViewModel
import app.archive.ArchiveViewModel
import app.attachment.WalletListRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import notification.NotificationViewModel
import rating.RateAppViewModel
import session.SessionTracker

/**
 * Definitions the wallet home screens resolve through Koin. TadaApp loads it
 * beside the root module. HomeViewModel is made by HomeWalletViewModelFactory / NewInstanceFactory,
 * not by Koin. SearchViewModel joins here once the search files build.
 */
val homeModule = module(override = true) {
    // the cache database the wallet lists, the archive and the inbox page from (also declared by
    // other area modules; override lets any of them win)
    single { CacheDatabase.getInstance(androidContext()) }
    // ArchiveViewModel asks for the hidden items: parametersOf(scope, true)
    factory { (scope: CoroutineScope, useCache: Boolean) -> WalletListRepository(scope, useCache) }

    // MainActivity
    viewModel { SessionTracker() }
    viewModel { NotificationViewModel() }
    viewModel { RateAppViewModel() }
    viewModel { ArchiveViewModel() }
    // AddCardFragment injects it with inject(), not viewModel()
    factory { AddCardViewModel() }
}
