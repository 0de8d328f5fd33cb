/*
 * Picks the paged store list out of a listing, as a Function that LiveData transformations can
 * apply. ShopStoreFragment uses it to switch from each listing to its pages.
 */
package com.eldarel.wallet.ui.home.detail.shop

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.eldarel.common.model.network.response.StoreByShopResponse
import app.livedata.Listing

class ListValueMapper : Function<Listing<StoreByShopResponse, List<StoreByShopResponse>>, LiveData<PagedList<StoreByShopResponse>>> {
    override fun apply(input: Listing<StoreByShopResponse, List<StoreByShopResponse>>): LiveData<PagedList<StoreByShopResponse>>? {
        return input.pagedList
    }
}
