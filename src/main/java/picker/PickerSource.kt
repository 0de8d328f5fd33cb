/*
 * Each subclass calls one wallet API endpoint inside safeNetworkCall and turns the response into
 * labelled PickerItems through the local map helper. The deeper levels first walk up the chosen
 * value's parents to collect the ids the endpoint needs. When a link is missing, they return a
 * Resource.Error.Message without calling the API. Being Parcelable, a source together with its
 * chosen parent fits in fragment arguments.
 */
package picker

import android.os.Parcelable
import app.carddetail.toCity
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict
import com.eldarel.wallet.datasource.db.cache.entity.AreaEntityMapper
import com.eldarel.wallet.datasource.db.cache.entity.CountryEntityMapper
import com.eldarel.wallet.datasource.db.cache.entity.SuburbEntityMapper
import kotlinx.parcelize.Parcelize

/** One row of a picker: the text shown and the value it stands for. */
class PickerItem<T>(val label: String, val item: T)

/**
 * Where a picker's rows come from: the geography lists of the wallet API, one level under the
 * value already chosen above it. A failed request gives its Resource.Error.
 */
sealed class PickerSource<T> : Parcelable {

    /**
     * Called from ItemPicker's coroutine; it suspends for the network call.
     */
    abstract suspend fun load(api: WalletApi): Resource<List<PickerItem<T>>>

    @Parcelize
    object Countries : PickerSource<Country>() {
        // Each country is converted through CountryEntityMapper, and its name becomes the label.
        override suspend fun load(api: WalletApi): Resource<List<PickerItem<Country>>> =
            safeNetworkCall { api.getCountry() }.map { response ->
                response.data.map { CountryEntityMapper.toCountry(it) }.map { PickerItem(it.name, it) }
            }
    }

    @Parcelize
    class Cities(private val country: Country) : PickerSource<City>() {
        /**
         * The country's code is sent as countryName; a city with a null name shows as empty text.
         */
        override suspend fun load(api: WalletApi): Resource<List<PickerItem<City>>> =
            safeNetworkCall { api.getCities(countryName = country.code) }.map { list ->
                list.map { it.toCity() }.map { PickerItem(it.name.orEmpty(), it) }
            }
    }

    @Parcelize
    class Districts(private val city: City) : PickerSource<District>() {
        override suspend fun load(api: WalletApi): Resource<List<PickerItem<District>>> {
            // The suburb request needs three ids: country, province and city. A null province or
            // country stops here, before any request is made.
            val province = city.province ?: return Resource.Error.Message("The city has no province")
            val countryId = province.country?.id ?: return Resource.Error.Message("The city has no country")
            return safeNetworkCall { api.getSuburbs(countryId, province.id, city.id) }.map { response ->
                response.data.map { SuburbEntityMapper.toDistrict(it, city) }.map { PickerItem(it.name.orEmpty(), it) }
            }
        }
    }

    @Parcelize
    class SubDistricts(private val district: District) : PickerSource<SubDistrict>() {
        override suspend fun load(api: WalletApi): Resource<List<PickerItem<SubDistrict>>> {
            val city = district.city ?: return Resource.Error.Message("The district has no city")
            val province = city.province ?: return Resource.Error.Message("The city has no province")
            val countryId = province.country?.id ?: return Resource.Error.Message("The city has no country")
            // For a district the chain runs one level higher, district to city to province to
            // country, giving four ids in all.
            return safeNetworkCall { api.getAreas(countryId, province.id, city.id, district.id) }.map { response ->
                response.data.map { AreaEntityMapper.toSubDistrict(it, district) }.map { PickerItem(it.name.orEmpty(), it) }
            }
        }
    }
}

/**
 * Applies transform only to a Success's data, e.g. Success(response) becomes Success(rows). An
 * Error is returned unchanged with its own message, and any other Resource case becomes an
 * Error.Message.
 */
private inline fun <A : Any, B : Any> Resource<A>.map(transform: (A) -> B): Resource<B> = when (this) {
    is Resource.Success -> Resource.Success(transform(data))
    is Resource.Error -> this
    else -> Resource.Error.Message("No answer")
}
