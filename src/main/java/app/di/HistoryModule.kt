package app.di

import android.os.Bundle
import app.receipt.scan.ScanReceiptViewModel
import app.voucher.VoucherDetailViewModel
import com.eldarel.wallet.datasource.model.CashierData
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import redeem.UseAtCashierViewModel
import scan.cashier.ScanAtCashierViewModel
import transactiondetail.TransactionDetailViewModel

/**
 * History and in-store screens: the transaction detail screen (TrxDetailActivity) resolves its
 * view model with the intent extras; the receipt scanner with the card number; the cashier scanner
 * with the cashier data the card menu passes.
 */
val historyModule = module {
    viewModel { (extras: Bundle?) -> TransactionDetailViewModel(extras) }
    viewModel { (cardNumber: String) -> ScanReceiptViewModel(cardNumber) }
    viewModel { (cashier: CashierData) -> ScanAtCashierViewModel(cashier) }
    // UseAtCashierFragment resolves it through the open card's scope ("card_detail"), which falls back to these root definitions
    viewModel { UseAtCashierViewModel() }
    // VoucherActivity: built from its intent extras; its fragments share it (sharedViewModel).
    viewModel { (args: Bundle) -> VoucherDetailViewModel(args) }
}
