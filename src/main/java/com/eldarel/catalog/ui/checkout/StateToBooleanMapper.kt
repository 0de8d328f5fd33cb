package com.eldarel.catalog.ui.checkout

import checkout.CheckoutViewModel
import androidx.arch.core.util.Function

// True while shipment options are loading or loaded, false otherwise, null without a state.
class StateToBooleanMapper : Function<CheckoutViewModel.ShipmentOptions?, Boolean?> {
    /**
     * Loading and loaded options both count as true, so a caller can treat either as options
     * shown.
     */
    override fun apply(t: CheckoutViewModel.ShipmentOptions?): Boolean? {
        return when (t) {
            null -> null
            CheckoutViewModel.ShipmentOptions.Loading -> true
            is CheckoutViewModel.ShipmentOptions.Options -> true
            else -> false
        }
    }

}
