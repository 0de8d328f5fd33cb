/*
 * Produces checkout shipping states for a LiveData builder scope. It emits an error for an empty
 * cart and Unavailable when no item is physical. Otherwise it emits Loading and then reacts to
 * each card detail. Fixed-address cards fetch that address and emit it with the user's name and
 * phone. Other cards load the user's saved addresses, cache them and post the selected one to
 * shippingAddress, then keep mirroring that LiveData into states. Because collectLatest is used, a
 * new card detail cancels the work and mirroring started for the previous one.
 */
package checkout

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import checkout.CheckoutViewModel.ShippingState
import com.eldarel.wallet.datasource.db.cache.entity.fromShippingResponse as toShippingAddress
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall as safeApiCall

internal class ShippingAddressFlow(
    private val viewModel: CheckoutViewModel
) : suspend (LiveDataScope<ShippingState>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<ShippingState>) {
        if (viewModel.checkoutItems.isEmpty()) {
            scope.emit(ShippingState.ShippingError.Message("empty items"))
            return
        }
        // No shipping is offered when every item is digital.
        if (viewModel.checkoutItems.find { !it.isDigital } == null) {
            scope.emit(ShippingState.Unavailable)
            return
        }
        scope.emit(ShippingState.Loading)

        // On the user-address path this block does not finish by itself, since collecting the
        // LiveData flow never completes; only the next card detail ends it.
        viewModel.cardDetailFlow.filterNotNull().collectLatest collect@{ detail ->
            if (detail == null) return@collect

            if (detail.conditions.isFixedAddress) {
                // This branch emits once and returns, so it never observes shippingAddress.
                val result = safeApiCall(FixedAddressRequest(viewModel)::invoke)
                if (result is Resource.Success) {
                    val fixedAddress = result.data
                    val user = viewModel.walletRepository.getUser()
                    scope.emit(
                        ShippingState.ShippingSelection.Selected.FixedAddress(
                            fixedAddress,
                            user?.name,
                            user?.phone
                        )
                    )
                } else if (result is Resource.Error) {
                    scope.emit(ShippingState.ShippingError.ErrorState(result))
                }
                return@collect
            }

            val user = viewModel.walletRepository.getUser()
            val userId = user?.id
            // The address request needs a user id, so a missing one ends handling of this card
            // detail with an error.
            if (userId == null) {
                scope.emit(ShippingState.ShippingError.Message("null user"))
                return@collect
            }

            // Errors do not stop this block: the shippingAddress mirroring below still runs
            // afterwards. Results that are neither Success nor Error are reported as a canceled
            // request.
            when (val result = safeApiCall(ShippingAddressRequest(viewModel, userId)::invoke)) {
                is Resource.Success -> {
                    val addresses = result.data.map { it.toShippingAddress() }
                    viewModel.cacheDb.shippingAddressDao().insertAll(addresses)
                    // The first address flagged as selected becomes the default. If none is
                    // flagged, null is posted and the mirroring below emits Empty.
                    val defaultAddress = addresses.firstOrNull { it.isSelected == true }
                    viewModel.shippingAddress.postValue(defaultAddress)
                }
                is Resource.Error -> {
                    // A case-insensitive "ShippingFeeNotSet" in an API error message maps to
                    // FeeNotSet rather than a generic error state.
                    if (result is Resource.Error.Api &&
                        result.errorMessage.message?.contains("ShippingFeeNotSet", true) == true
                    ) {
                        scope.emit(ShippingState.ShippingSelection.FeeNotSet)
                    } else {
                        scope.emit(ShippingState.ShippingError.ErrorState(result))
                    }
                }
                else -> scope.emit(ShippingState.ShippingError.Message("request canceled"))
            }

            // Mirror the selected address into the shipping state.
            viewModel.shippingAddress.asFlow().collect { address ->
                if (address != null) {
                    if (address.isIncomplete) {
                        scope.emit(ShippingState.ShippingSelection.Incomplete(address))
                    } else {
                        scope.emit(ShippingState.ShippingSelection.Selected.UserAddress(address))
                    }
                } else {
                    scope.emit(ShippingState.ShippingSelection.Empty)
                }
            }
        }
    }
}
