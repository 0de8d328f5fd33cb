package app.di

import android.os.Bundle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import transactiondetail.TransactionDetailViewModel

/**
 * History and in-store screens: the transaction detail screen (TrxDetailActivity) resolves its
 * view model with the intent extras as parameter.
 */
val historyModule = module {
    viewModel { (extras: Bundle?) -> TransactionDetailViewModel(extras) }
}
