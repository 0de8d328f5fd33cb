package util

import com.eldarel.common.model.network.response.StoreByShopResponse

/**
 * The stores of a shop catalog the member can buy from in the app: those with the online store
 * switched on. BaseCardDetailFragment.openShop goes straight to the catalog of a single such store.
 */
fun filterStores(stores: List<StoreByShopResponse>): List<StoreByShopResponse> =
    stores.filter { it.onlineStoreEnabled == true }
