/*
 * Writes the name of a city picked in the picker into the registration card for one form field,
 * through the fragment's view model.
 */
package com.eldarel.wallet.ui.home.registration

import com.eldarel.common.model.app.FormField
import com.eldarel.wallet.datasource.db.cache.entity.City
import picker.CityPicker

class CitySelectionListener internal constructor(private val fragment: RegistrationFormFragment, private val field: FormField) :
    CityPicker.OnCitySelectedListener {
    override fun onCitySelected(city: City) {
        val name = city.name
        // A city without a name leaves the card unchanged.
        if (name != null) {
            fragment.viewModel.updateCard(field.key, name, name, false)
        }
    }
}
