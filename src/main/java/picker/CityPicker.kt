/*
 * Specializes ItemPicker for cities. newInstance stores a Cities source for the country in the
 * arguments, and the constructor's lambda unwraps the tapped PickerItem and passes its City to the
 * listener, if there is one.
 */
package picker

import androidx.core.os.bundleOf
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country

/** The city list of a country, in the searchable picker sheet. */
class CityPicker(listener: OnCitySelectedListener? = null) :
    ItemPicker<City>({ listener?.onCitySelected(it.item) }) {

    interface OnCitySelectedListener {
        fun onCitySelected(city: City)
    }

    companion object {
        fun newInstance(country: Country, listener: OnCitySelectedListener) =
            CityPicker(listener).apply { arguments = bundleOf(SOURCE to PickerSource.Cities(country)) }
    }
}
