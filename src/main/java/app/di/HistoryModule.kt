package app.di

import android.os.Bundle
import app.receipt.scan.ScanReceiptViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import transactiondetail.TransactionDetailViewModel

/**
 * History and in-store screens: the transaction detail screen (TrxDetailActivity) resolves its
 * view model with the intent extras, and the receipt scanner with the card number.
 */
val historyModule = module {
    viewModel { (extras: Bundle?) -> TransactionDetailViewModel(extras) }
    viewModel { (cardNumber: String) -> ScanReceiptViewModel(cardNumber) }
}
