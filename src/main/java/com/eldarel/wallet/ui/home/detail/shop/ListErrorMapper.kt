/*
 * Picks the networkState stream out of a store listing, as a Function that LiveData
 * transformations can apply. It returns the listing's own LiveData, so observers follow that
 * stream directly.
 */
package com.eldarel.wallet.ui.home.detail.shop

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.StoreByShopResponse
import app.livedata.Listing

class ListErrorMapper : Function<Listing<StoreByShopResponse, List<StoreByShopResponse>>, LiveData<Resource<List<StoreByShopResponse>>>> {
    override fun apply(input: Listing<StoreByShopResponse, List<StoreByShopResponse>>): LiveData<Resource<List<StoreByShopResponse>>>? {
        return input.networkState
    }
}
