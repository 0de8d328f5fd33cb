package cards

import app.archive.ArchiveListFragment
import app.attachment.WalletItem
import app.livedata.Listing
import com.eldarel.common.model.network.response.CardListResponse

class CardListLoader : ArchiveListFragment<WalletItem.CardItem, List<CardListResponse>>() {
    /**
     * The listing is built lazily on first access, so viewModel is not touched until the data
     * source is first requested.
     */
    private val cardList = lazy { viewModel.cardListing() }

    override fun getDataSource(): Listing<WalletItem.CardItem, List<CardListResponse>> {
        return cardList.value
    }

}
