/*
 * Builds a detail response's distributor list and emits its states into a LiveData scope. Redeem
 * and wallet-redemption distributors are merged and sorted. The result is then emitted as a list
 * or, if exactly one remains, swapped for that distributor's cached store list.
 */
package com.eldarel.wallet.ui.membership.detail

import androidx.lifecycle.LiveDataScope
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import distribution.state.DistributionState
import app.analytics.TransactionUtils

internal class DistributorsCollector(
    private val response: PrireTraDetailResponse?,
    private val viewModel: DetailViewModel,
) : suspend (LiveDataScope<DistributionState>) -> Unit {
    override suspend fun invoke(p1: LiveDataScope<DistributionState>) {
        val detail = response ?: return
        val item = detail.giftcardRule ?: run {
            p1.emit(DistributionState.Error(NullPointerException("null rule")))
            return
        }
        // Empty is emitted first, and LoadingPredicate reads it as loading.
        p1.emit(DistributionState.Empty)
        val list = mutableListOf<CardDetail.Program.Distributor>()

        item.redeem?.apply {
            for (i in this) if (!TransactionUtils.isTadaSource(i.brand)) list.add(
                CardDetail.Program.Distributor(i.id ?: 0, i.brand, i.address)
            )
        }

        // only add wallet-redemption distributors whose id is not listed yet
        item.walletRedemption?.apply {
            for (i in this) if (!TransactionUtils.isTadaSource(i.brand)) {
                var isNew = true
                // Example: redeem ids 3, 5 and wallet ids 5, 7, null give 3, 5, 7, 0. A null id
                // never matches, so it is added with id 0.
                for (j in list) i.id?.let {
                    if (it == j.id) isNew = false
                }
                if (isNew) list.add(CardDetail.Program.Distributor(i.id ?: 0, i.brand, i.address))
            }
        }

        if (list.size > 1) list.sortWith(DistributorComparator())

        // Zero distributors emit Success with an empty list, just as several distributors emit
        // Success.
        if (list.size == 1) p1.emitSource(viewModel.cardCache.getStoreList(list.single()))
        else p1.emit(DistributionState.Success(list.toList()))
    }
}
