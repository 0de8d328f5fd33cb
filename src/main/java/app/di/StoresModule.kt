package app.di

import com.eldarel.wallet.ui.home.detail.CardDetailFragment
import distribution.DistributionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Where a card is accepted. The card detail rebuilds its sections on every change of the
 * card, and the distribution section's model refreshes the card once when it is made: it is kept in
 * the open card's scope ("card_detail") so each rebuilt section finds the same model and the card
 * is refreshed once per opening, not on every rebuild.
 */
val storesModule = module {
    scope(named<CardDetailFragment>()) {
        scoped { DistributionViewModel() }
    }
    viewModel { getKoin().getScope("card_detail").get<DistributionViewModel>() }
}
