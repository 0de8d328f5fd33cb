/*
 * Holds the fields of a shipping address form, with the recipient fixed at construction and every
 * other field mutable. SavedAddressForm starts empty apart from a recipient taken from the user,
 * while Edit copies all fields from an existing ShippingAddress. Edit.handleOldFormat turns stored
 * country and city ids into full objects by fetching lists from the Koin-provided WalletApi. The
 * city step needs the country's name, so it runs only once a country was resolved in the same
 * call.
 */
package app.shipping2

import app.carddetail.toCity
import app.member.User
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.CityResponse
import com.eldarel.common.model.network.response.CountryResponse
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict
import com.eldarel.wallet.datasource.db.cache.entity.toCountry
import org.koin.core.KoinComponent
import org.koin.core.get

sealed class AddressArgument private constructor(
    val recipient: Recipient?,
) {
    var latitude: Double? = null
    var longitude: Double? = null
    var address: String? = null
    var label: String? = null

    var postalCode: String? = null

    var countryId: Int? = null
    var country: Country? = null

    var cityId: Int? = null
    var city: City? = null

    var district: District? = null
    var subDistrict: SubDistrict? = null

    data class Recipient(
        val id: Int?,
        val name: String?,
        val phone: String?,
    )

    /**
     * A null user gives a null recipient.
     */
    class SavedAddressForm(user: User?) : AddressArgument(user?.let {
        Recipient(
            id = it.id,
            name = it.name,
            phone = it.phone
        )
    })

    class Edit(
        toEdit: ShippingAddress
    ) : AddressArgument(
        Recipient(
            id = toEdit.userId,
            name = toEdit.recipientName,
            phone = toEdit.phone
        )
    ), KoinComponent {
        val addressId = toEdit.id

        // The entity's field names differ: addressType becomes label, zipcode becomes postalCode,
        // and cityObj becomes city.
        init {
            latitude = toEdit.latitude
            longitude = toEdit.longitude
            address = toEdit.address
            label = toEdit.addressType
            postalCode = toEdit.zipcode

            country = toEdit.country
            countryId = toEdit.countryId

            city = toEdit.cityObj
            cityId = toEdit.cityId

            district = toEdit.district
            subDistrict = toEdit.subDistrict
        }

        /**
         * When only the country and city ids are stored, looks up the matching country and city.
         */
        suspend fun handleOldFormat() {
            // There is nothing to resolve when the country object is already present or no id is
            // stored; returning here also skips the city lookup.
            if (country != null || countryId == null) {
                return
            }
            val api = get<WalletApi>()
            // A failed call or a missing id leaves country null, which then ends the method at the
            // next check. For example, a countryId of 5 that is absent from the list returns with
            // country still null.
            val countryList = safeNetworkCall { api.getCountry() }
            country = (countryList as? Resource.Success<CountryResponse>)?.data?.data
                ?.asSequence()
                ?.firstOrNull { it.id == countryId }
                ?.let { toCountry(it) }

            val countryName = country?.name
            if (city != null || cityId == null || countryName == null) {
                return
            }
            // Cities are queried by the resolved country's name; as with the country, a failed
            // call or no id match leaves city null while cityId is kept.
            val cityList = safeNetworkCall { api.getCities(countryName = countryName) }
            city = (cityList as? Resource.Success<List<CityResponse>>)?.data
                ?.asSequence()
                ?.firstOrNull { it.id == cityId }
                ?.let { it.toCity() }
        }
    }
}
