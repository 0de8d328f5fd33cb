/*
 * Builds a ShippingAddressFormViewModel for FormShippingAddressFragment from the chosen place and
 * the activity-scoped ShippingAddressViewModel, so the form and the map picker share one instance.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.shipping.PlaceChoice
import app.shipping.ShippingAddressViewModel
import qs.ShippingAddressFormViewModel

class ShippingAddressViewModelFactory(
    private val choice: PlaceChoice?,
    private val fragment: FormShippingAddressFragment
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(aClass: Class<T>): T {
        // The form view model shares the activity-scoped address view model
        val activityViewModel = fragment.viewModels<ShippingAddressViewModel>({ fragment.requireActivity() }).value
        // The requested class is not inspected; every call returns the form view model.
        return ShippingAddressFormViewModel(choice, activityViewModel) as T
    }
}
