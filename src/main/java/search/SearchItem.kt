package search

import androidx.annotation.StringRes
import com.eldarel.wallet.datasource.db.cache.entity.Wallet
import app.member.PrireTra as Membership

/**
 * One row of the search screen. Each kind answers the row type SearchResultsAdapter creates its
 * holder from (the TYPE_ constants of SearchResultsAdapter).
 */
sealed class SearchItem {
    abstract fun viewType(): Int

    /** A section header; titleRes is the string shown. */
    class TitleItem(@StringRes val titleRes: Int) : SearchItem() {
        override fun viewType() = SearchResultsAdapter.TYPE_TITLE
    }

    /** A membership card of the wallet. */
    class CardItem(val wallet: Wallet) : SearchItem() {
        override fun viewType() = SearchResultsAdapter.TYPE_CARD
    }

    /** An eGift (brand "eGift") of the wallet. */
    class EGiftItem(val wallet: Wallet) : SearchItem() {
        override fun viewType() = SearchResultsAdapter.TYPE_E_VOUCHER
    }

    /** An open membership the user can join. */
    class MembershipItem(val membership: Membership) : SearchItem() {
        override fun viewType() = SearchResultsAdapter.TYPE_BENEFITS
    }

    /** The placeholder for a blank query with nothing to show. */
    object NotFoundItem : SearchItem() {
        override fun viewType() = SearchResultsAdapter.TYPE_NOT_FOUND
    }

    /** The placeholder for a query without results. */
    object EmptyItem : SearchItem() {
        override fun viewType() = SearchResultsAdapter.TYPE_EMPTY
    }
}
