package app.di

import app.addcard.AddCardViewModel
import app.archive.ArchiveViewModel
import app.attachment.WalletListRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import rating.RateAppViewModel
import session.SessionTracker

/**
 * Definitions the wallet home screens resolve through Koin (helper "home"). TadaApp loads it
 * beside the root module. HomeViewModel is made by HomeWalletViewModelFactory / NewInstanceFactory,
 * not by Koin. NotificationViewModel and SearchViewModel join here once their files build
 * (NotificationDataSource waits for app.carddetail.ResponseMapper.toNotification).
 */
val homeModule = module {
    // ArchiveViewModel asks for the hidden items: parametersOf(scope, true)
    factory { (scope: CoroutineScope, useCache: Boolean) -> WalletListRepository(scope, useCache) }

    // MainActivity
    viewModel { SessionTracker() }
    viewModel { RateAppViewModel() }
    viewModel { ArchiveViewModel() }
    // AddCardFragment injects it with inject(), not viewModel()
    factory { AddCardViewModel() }
}
