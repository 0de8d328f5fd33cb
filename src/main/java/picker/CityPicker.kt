package picker

import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country

/** The city list of a country, in the searchable picker sheet. */
class CityPicker(country: Country, listener: OnCitySelectedListener) :
    ItemPicker<City>(PickerSource.Cities(country), { listener.onCitySelected(it.item) }) {

    interface OnCitySelectedListener {
        fun onCitySelected(city: City)
    }
}
