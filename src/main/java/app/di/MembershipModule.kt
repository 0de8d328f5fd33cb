package app.di

import android.os.Bundle
import app.card.CreditCardViewModel
import app.wallet.creditcard.CreditCardRepo
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Memberships and subscriptions: the card entry of a subscription payment (CardPaymentFragment
 * resolves its view model with its arguments) and the card tokenisers behind it.
 */
val membershipModule = module {
    single { CreditCardRepo(get()) }
    viewModel { (args: Bundle) -> CreditCardViewModel(args, get()) }
}
