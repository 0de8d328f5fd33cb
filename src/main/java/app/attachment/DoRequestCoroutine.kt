/*
 * Publishes a fetched card detail and refreshes its cache. The response is posted and the card's
 * cached detail row is replaced. Non-referral perks are then mapped, stored and posted, and
 * finally the card's products are replaced with the awaited vouchers.
 */
package app.attachment

import app.carddetail.toPerk
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity
import kotlinx.coroutines.Deferred

internal class DoRequestCoroutine(
    private val repo: CardDetailRepo,
    private val response: CardDetailResponse,
    private val detail: CardDetail,
    private val perks: List<PerkResponse>,
    private val vouchers: Deferred<List<EvoucherEntity>>,
    private val perkOffset: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        repo.cardDetailResponse.postValue(response)
        // Deleting by number first removes any earlier cached detail for this card before the new
        // one is inserted.
        repo.cacheDatabase.cardDetailDao().deleteByNumber(repo.cardNumber)
        repo.cacheDatabase.cardDetailDao().insert(detail)
        // Referral perks are not cached
        val newPerks = perks.filter {
            !it.isReferralLink() && !it.isNormalReferralSms()
        }.mapIndexed { index, perk ->
            perk.toPerk(
                index,
                cardIdOverride = perkOffset
            )
        }
        repo.cacheDatabase.perkDao().countPerks(response.card.id)
        // Stored perks are indexed within the filtered list, so [A, referral, B] stores A at 0 and
        // B at 1, each with perkOffset as cardIdOverride.
        repo.cacheDatabase.perkDao().insertPerks(newPerks)
        repo.perks.postValue(newPerks)

        repo.cacheDatabase.productDao().deleteByCode(repo.cardNumber)
        repo.cacheDatabase.productDao().insertGiftCards(vouchers.await())
    }
}
