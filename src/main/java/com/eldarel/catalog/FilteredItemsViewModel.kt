/*
 * Passes the repository's item and card-detail data to ItemFilter through combineTwo, exposing
 * variant-bearing items sorted and paired with the card's conditions.
 */
package com.eldarel.catalog

import app.attachment.CardDetailRepo
import app.attachment.injectCardDetailRepo
import com.eldarel.wallet.base.BaseFragment
import livedata.combine.combineTwo

class FilteredItemsViewModel : BaseFragment.BaseViewModel() {
    private val repo: CardDetailRepo by injectCardDetailRepo()
    val filteredItems = repo.itemData.combineTwo(repo.cardDetailData, ItemFilter)
}
