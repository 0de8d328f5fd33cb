/*
 * Feeds the list screen card items from the view model's cards listing, read once on first access
 * and reused afterwards.
 */
package cards

import app.archive.ArchiveListFragment
import app.attachment.WalletItem
import app.livedata.Listing
import com.eldarel.common.model.network.response.CardListResponse

internal class CardListLoader : ArchiveListFragment<WalletItem.CardItem, List<CardListResponse>>() {
    private val cardList = lazy { viewModel.cards }

    override val dataSource: Listing<WalletItem.CardItem, List<CardListResponse>> get() {
        return cardList.value
    }

}
