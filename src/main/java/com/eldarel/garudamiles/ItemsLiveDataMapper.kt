/*
 * Selects an item data source's status LiveData, which is where LoadAfterContinuation posts the
 * result of each after-page fetch.
 */
package com.eldarel.garudamiles

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.eldarel.common.model.network.response.LeadGenerationItemListResponse
import app.wallet.api.Resource

class ItemsLiveDataMapper :
    Function<MGLViewModel.ItemDataSource, LiveData<Resource<LeadGenerationItemListResponse>>> {
    override fun apply(input: MGLViewModel.ItemDataSource): LiveData<Resource<LeadGenerationItemListResponse>> =
        input.status
}
