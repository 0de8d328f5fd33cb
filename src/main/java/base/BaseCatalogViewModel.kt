package base

import androidx.lifecycle.LiveData
import app.attachment.CardDetailRepo
import app.attachment.injectCardDetailRepo
import app.wallet.api.WalletApi
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlin.coroutines.CoroutineContext

/**
 * Base of the view models of the catalog's checkout: the open card (the "card_detail" scope's
 * repo and its cached card), the wallet API and the IO context of the view model scope.
 */
abstract class BaseCatalogViewModel : BaseViewModel() {

    val application: TadaApp get() = app

    /** The view model scope's context on the IO dispatcher. */
    val ioContext: CoroutineContext get() = context2

    internal val walletApi: WalletApi by lazy { getKoin()._scopeRegistry.rootScope.get<WalletApi>() }

    internal val cardRepository: CardDetailRepo by injectCardDetailRepo()

    /** The open card as cached; null until the card detail was stored. */
    val cardDetail: LiveData<CardDetail> get() = cardRepository.cardDetailData
}
