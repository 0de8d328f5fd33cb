/*
 * Selects an item data source's initial-load status LiveData, which is separate from the status
 * that after-page loads post to.
 */
package com.eldarel.garudamiles

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.eldarel.common.model.network.response.LeadGenerationItemListResponse
import app.wallet.api.Resource

class StateLiveDataMapper : Function<MGLViewModel.ItemDataSource, LiveData<Resource<LeadGenerationItemListResponse>>> {
    override fun apply(input: MGLViewModel.ItemDataSource): LiveData<Resource<LeadGenerationItemListResponse>> = input.initialStatus
}
