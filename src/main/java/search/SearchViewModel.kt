/*
 * Turns the text held in query into a stream of search states for the screen. switchMap stops
 * observing the state stream of the previous query, so only the states for the latest text reach
 * observers. A blank query reads stored recents from the cache database, while any other text is
 * sent to the remote search and the reply is mapped to wallet or membership items. Each query
 * first emits Idle and then exactly one final state. addRecents writes wallets into the same table
 * that the blank-query branch reads.
 */
package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.ResponseSearchCard
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.SearchCardRecent
import com.eldarel.wallet.datasource.db.cache.entity.Wallet
import com.eldarel.wallet.datasource.db.cache.entity.toCacheEntity
import com.eldarel.wallet.datasource.db.cache.entity.toWallet
import app.carddetail.toWallet
import app.carddetail.toMembership
import search.SearchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.member.PrireTra as Membership
import org.koin.core.inject

class SearchViewModel : BaseViewModel() {
    sealed class SearchState {
        object Idle : SearchState()

        class Recents(val recents: List<SearchItem>) : SearchState()

        /**
         * Every query state keeps the text that produced it, so a result can be matched to the
         * search it answers.
         */
        sealed class Query(val query: String) : SearchState() {
            class Empty(query: String) : Query(query)
            class Failure(query: String, val networkState: Resource<ResponseSearchCard>) : Query(query)
            class Results(query: String, val data: List<SearchItem>) : Query(query)
        }
    }

    /**
     * Both dependencies are resolved lazily by Koin on first access.
     */
    val cacheDatabase: CacheDatabase by inject()

    val searchRepository: WalletApi by inject()

    /**
     * Starts as an empty string, so the first observer gets the recents branch.
     */
    val query = MutableLiveData("")

    // A blank query shows the recent searches, any other text is searched remotely.
    val list: LiveData<SearchState> = query.switchMap { query ->
        liveData<SearchState>(context2) {
            emit(SearchState.Idle)
            if (query.isNullOrBlank()) {
                val list = cacheDatabase.addressDao().all
                emit(SearchState.Recents(generateCardRecentResult(list)))
            } else {
                val response = safeNetworkCall {
                    searchRepository.searchCard(keyword = query)
                }
                // Any resource other than Success becomes Failure, which carries the resource
                // itself.
                if (response is Resource.Success) {
                    val card = response.data
                    // Wallets take priority: if a reply has both wallets and memberships, only the
                    // wallets are shown.
                    if (!card.wallets.isNullOrEmpty()) {
                        val wallets = card.wallets.map {
                            // The first argument is true when groupName equals default ignoring
                            // case, so both Default and DEFAULT give true.
                            it.toWallet(
                                it.groupName.equals("default", true),
                                0,
                                0L
                            )
                        }
                        emit(SearchState.Query.Results(query = query, data = toWalletItems(wallets)))
                    } else if (!card.memberships.isNullOrEmpty()) {
                        // The index passed to toMembership is the membership's position in the
                        // reply, starting at 0.
                        val memberships = card.memberships.mapIndexed { i, membership ->
                            membership.toMembership(i)
                        }
                        emit(
                            SearchState.Query.Results(
                                query = query,
                                data = toMembershipItems(memberships)
                            )
                        )
                    } else {
                        emit(SearchState.Query.Empty(query = query))
                    }
                } else {
                    emit(SearchState.Query.Failure(query = query, networkState = response))
                }
            }
        }
    }

    fun addRecents(model: Wallet) {
        // The insert runs on the IO dispatcher inside scope, so the caller does not wait for it.
        scope.launch(Dispatchers.IO) {
            cacheDatabase.addressDao().insert(model.toCacheEntity())
        }
    }

    /**
     * Marked suspend because each non-eGift recent triggers a userDao lookup, and the recents keep
     * their stored order.
     */
    suspend fun generateCardRecentResult(list: List<SearchCardRecent>): List<SearchItem> {
        val result = mutableListOf<SearchItem>()
        list.forEach {
            val wallet = it.toWallet()
            // The brand check is exact and case-sensitive, so a brand of egift is treated as a
            // card.
            if (wallet.brand == "eGift") {
                result.add(SearchItem.EGiftItem(wallet = wallet))
            } else {
                // Recents without a stored card are skipped.
                cacheDatabase.userDao().getCardById(id = wallet.number)?.also { card ->
                    result.add(
                        SearchItem.CardItem(
                            wallet = wallet
                        )
                    )
                }
            }
        }
        return result
    }

    /**
     * Uses the same eGift split as the recents, but without the stored-card check, so no remote
     * wallet is dropped.
     */
    private fun toWalletItems(list: List<Wallet>): List<SearchItem> {
        return list.map { wallet ->
            if (wallet.brand == "eGift") {
                SearchItem.EGiftItem(wallet = wallet)
            } else {
                SearchItem.CardItem(wallet)
            }
        }
    }

    private fun toMembershipItems(list: List<Membership>): List<SearchItem> {
        return list.map { SearchItem.MembershipItem(it) }
    }
}
