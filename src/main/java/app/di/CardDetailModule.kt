package app.di

import androidx.lifecycle.LiveData
import app.attachment.CardDetailRepo
import app.bundle.BundleManager
import org.koin.android.ext.koin.androidContext
import com.eldarel.wallet.base.BaseCardDetailFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.home.detail.CardDetailFragment
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import referral.ReferralFragment

/**
 * The card detail scope: CardDetailFragment opens the scope "card_detail" (type CardDetailFragment)
 * for one card and first resolves the card number under BaseCardDetailFragment.QUALIFIER_CARD with
 * the number as parameter; the card's repo and its cached card are then shared by the screen, its
 * section fragments and the screens reached from it (history, catalog, PIN) until the scope closes.
 */
val cardDetailModule = module {
    // the card sections check whether a dynamic feature (catalog, franchisee) is installed
    single { BundleManager(androidContext()) }
    scope(named<CardDetailFragment>()) {
        scoped(BaseCardDetailFragment.QUALIFIER_CARD) { (number: String) -> number }
        scoped { CardDetailRepo(get(BaseCardDetailFragment.QUALIFIER_CARD)) }
        scoped<LiveData<CardDetail>> { get<CardDetailRepo>().cardDetailData }
        // the referral section resolves its view model from the card scope
        viewModel { ReferralFragment.CardDetailViewModel() }
    }
}
