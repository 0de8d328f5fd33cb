/*
 * Fetches a card's e-vouchers as a suspend function value and flattens each voucher master into
 * EvoucherEntity rows. No request is made when the card detail reports no vouchers. Every result
 * is posted to the repo's vouchersResult. A failed result is also posted to repo.result, and an
 * empty list is returned.
 */
package app.attachment

import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity
import com.eldarel.wallet.datasource.db.cache.entity.toEvoucherEntities
import kotlinx.coroutines.CoroutineScope

internal class VouchersBlock(
    private val cardDetailResponse: CardDetailResponse,
    private val repo: CardDetailRepo,
    private val cardNumber: String
) : suspend (CoroutineScope) -> List<EvoucherEntity> {

    override suspend fun invoke(scope: CoroutineScope): List<EvoucherEntity> {

        if (!cardDetailResponse.hasVouchers) return emptyList()

        val vouchersResult = safeNetworkCall {
            repo.dataService.cardEvoucher(cardNumber = cardNumber)
        }

        if (vouchersResult !is Resource.Success) {
            repo.result.postValue(vouchersResult)
            repo.vouchersResult.postValue(vouchersResult)
            return emptyList()
        } else {
            repo.vouchersResult.postValue(vouchersResult)
        }

        val result = mutableListOf<EvoucherEntity>()

        // The entities take repo.cardNumber, while the request above used the cardNumber passed to
        // this block.
        vouchersResult.data.forEach { voucherMaster ->
            result.addAll(voucherMaster.toEvoucherEntities(cardNumber = repo.cardNumber))
        }

        return result
    }
}
