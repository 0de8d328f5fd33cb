/*
 * Suspend function object that, when run in a coroutine scope, writes the given address list
 * through the view model's cache DAO insertAll.
 */
package app.shipping

import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import kotlinx.coroutines.CoroutineScope

internal class SaveAddressListLambda(
    private val viewModel: ShippingAddressViewModel,
    private val list: List<ShippingAddress>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.cacheDatabase.shippingAddressDao().insertAll(list)
    }
}
