/*
 * Backs a shipping-address form: it sends create and update requests, and it can fill the form
 * from a chosen place by reverse geocoding. fillFormFromMaps emits Started, then a FilledAddress
 * with coordinates, formatted address and postal code. It then resolves country, city, district
 * and sub-district in that order, posts each match to its LiveData, and emits Finished. formData
 * comes from the shared view model; it seeds the four LiveData fields and receives the geocoded
 * coordinates and address. Once a fill run passes its null check, place is cleared, so later calls
 * emit nothing until a new place is set.
 */
package qs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.eldarel.common.model.network.request.CreateShippingAddressRequest
import com.eldarel.common.model.network.response.CityResponse
import com.eldarel.common.model.network.response.CountryResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.entity.AreaEntityMapper
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.CountryEntityMapper
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict
import com.eldarel.wallet.datasource.db.cache.entity.SuburbEntityMapper
import com.eldarel.wallet.datasource.network.model.google.ReverseGeocodingResponse
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.carddetail.toCity
import okhttp3.ResponseBody
import app.member.User
import app.shipping.PlaceChoice
import app.shipping.ShippingAddressViewModel
import app.wallet.api.NetworkService
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.createRetrofitForApp
import app.wallet.api.safeNetworkCall

/**
 * place is read and then cleared by fillFormFromMaps; sharedVm is only read at construction, to
 * take the address and the default flag.
 */
class ShippingAddressFormViewModel(internal var place: PlaceChoice?, sharedVm: ShippingAddressViewModel) :
    BaseViewModel() {

    /**
     * States that fillFormFromMaps emits, in order: Started, then FilledAddress and Finished on
     * success, or NetworkFailure when the geocode call returns an error.
     */
    sealed class FillFormState {
        object Started : FillFormState()
        object Finished : FillFormState()
        sealed class Filled : FillFormState() {
            class FilledAddress(
                val latitude: Double?,
                val longitude: Double?,
                val address: String,
                val postalCode: String
            ) : Filled()
        }

        sealed class Failed : FillFormState() {
            class NetworkFailure(val network: Resource.Error) : Failed()
            class ExceptionFailure protected constructor() : Failed() {
                val exception: Exception? = null
            }
        }
    }

    /**
     * Resolved on first access; the provider is given the Koin root scope.
     */
    internal val service: NetworkService by lazy(RepositoryProvider(getKoin()._scopeRegistry.rootScope, null, null))

    /**
     * Resolved on first access, like service; getUser reads through it.
     */
    internal val database: AppDatabase by lazy(AppDatabaseProvider(getKoin()._scopeRegistry.rootScope, null, null))

    /**
     * May be null; each read and write here goes through ?., so a null leaves the four LiveData
     * fields empty and skips the geocoded writes.
     */
    val formData = sharedVm.selectedAddress

    val isDefault = sharedVm.isPending

    /**
     * These start from formData and are overwritten by fillFormFromMaps with postValue, including
     * with null when a level finds no match. Levels below an unmatched one are not posted, so they
     * keep their earlier values.
     */
    val countryLive = MutableLiveData(formData?.country)
    val cityLive = MutableLiveData(formData?.city)
    val districtLive = MutableLiveData(formData?.district)
    val subDistrictLive = MutableLiveData(formData?.subDistrict)

    /**
     * Built lazily from app, so the Retrofit instance is only created on first use.
     */
    internal val mapsApi: WalletApi by lazy { createRetrofitForApp(app).create(WalletApi::class.java) }

    /**
     * A null component gives false. longName must equal name ignoring case, while shortName only
     * has to contain name, case-sensitively; e.g. shortName "Jakarta Selatan" matches "Jakarta".
     * An empty name matches any component with a non-null shortName.
     */
    fun matchesComponent(component: ReverseGeocodingResponse.Result.AddressComponent?, name: String) : Boolean {
        return component?.longName?.equals(name, ignoreCase = true) == true
                || component?.shortName?.contains(name) == true
    }

    /**
     * Runs on Dispatchers.IO. Every id in the request is null when its argument is null, and
     * province comes from the city rather than from a parameter.
     */
    fun createAddress(type: String, country: Country?, city: City?, district: District?, subDistrict: SubDistrict?, address: String, zipCode: String, name: String, phone: String, latitude: Double?, longitude: Double?): LiveData<Resource<ResponseBody>> = liveData(Dispatchers.IO) {
        // Read before anything is emitted; with no stored user, the request goes out with a null
        // user id.
        val user = getUser()
        val shippingAddressRequest = CreateShippingAddressRequest(
            user?.id, type, city?.name, address, zipCode, name, phone, country?.id,  city?.province?.id,  city?.id,  district?.id, subDistrict?.id, isDefault, latitude.toString(), longitude.toString()
        )

        // Observers see Loading only after the database read has finished and the request has been
        // built.
        emit(Resource.Loading)
        // The result, success or error, is emitted as the final value.
        val resource = safeNetworkCall(CreateAddressRequestCoroutine(this@ShippingAddressFormViewModel, shippingAddressRequest))
        emit(resource)
    }

    /**
     * Only the first geocoding result is used. Each lower lookup runs only after the level above
     * it has matched.
     */
    fun fillFormFromMaps(): LiveData<FillFormState> = liveData(context2) {
        // With no place, the LiveData never emits, and place is left as it is.
        val currentPlace = place ?: return@liveData
        // Only a PlaceIdChoice carries a name; it is used below as a prefix for establishments.
        val placeName = if (currentPlace is PlaceChoice.PlaceIdChoice) currentPlace.placeName else null
        emit(FillFormState.Started)
        // The device's default language code is passed with the place to the reverse-geocode call.
        val lang = Locale.getDefault().language

        val geocodeResult =
            safeNetworkCall(ReverseGeocodeCoroutine(currentPlace, this@ShippingAddressFormViewModel, lang))
        // Results other than Success and Error emit nothing after Started, though place is still
        // cleared.
        if (geocodeResult is Resource.Success) {
            val firstResult = geocodeResult.data.results?.firstOrNull()
            // An empty or missing result list yields only Started: no FilledAddress and no
            // Finished.
            if (firstResult != null) {

                // E.g. types containing "establishment" with placeName "Central Mall" and
                // formattedAddress "Jl. Merdeka 1" give "Central Mall, Jl. Merdeka 1". Otherwise
                // the formatted address is used alone, and a missing one becomes "".
                val namePrefix = if (firstResult.types?.contains("establishment") == true && !placeName.isNullOrBlank()) {
                    "${placeName}, "
                } else ""
                val buildingFormattedAddress = "${namePrefix}${firstResult.formattedAddress ?: ""}"

                // formData is updated before FilledAddress is emitted, so it already holds the new
                // values when observers receive it.
                formData?.latitude = firstResult.geometry?.location?.lat
                formData?.longitude = firstResult.geometry?.location?.lng
                formData?.address = buildingFormattedAddress

                // Takes the shortName of the first component typed postal_code, or "" when there
                // is none.
                val assumedPostalCode =
                    firstResult.addressComponents?.firstOrNull { x -> x?.types?.contains("postal_code") == true }?.shortName
                        ?: ""

                emit(FillFormState.Filled.FilledAddress(
                    firstResult.geometry?.location?.lat,
                    firstResult.geometry?.location?.lng,
                    buildingFormattedAddress,
                    assumedPostalCode
                ))

                // If fetching the country list fails, countriesData is null, so no country
                // matches, null is posted and the deeper levels are skipped.
                val countriesRes =
                    safeNetworkCall(CountryListCoroutine(this@ShippingAddressFormViewModel))
                val countriesData: CountryResponse? =
                    (countriesRes as? Resource.Success)?.data

                // Each level is looked up only when the level above it was matched
                firstResult.addressComponents?.firstOrNull {
                    // A country matches when the country component's shortName equals a country
                    // code exactly.
                    it?.types?.contains("country") == true
                }?.shortName.let { countryCode ->
                    countriesData?.data?.firstOrNull { it.code == countryCode }
                        ?.let { CountryEntityMapper.toCountry(it) }
                }.also { selectedCountry ->
                    countryLive.postValue(selectedCountry)
                    // City, district and sub-district lookups run only inside this block, i.e.
                    // when a country was found.
                    selectedCountry
                        ?.also { _ ->
                            val cityRes = safeNetworkCall(
                                CityListCoroutine(this@ShippingAddressFormViewModel, selectedCountry)
                            )
                            // A failed city request is treated as an empty list, so null is posted
                            // to cityLive.
                            val cityData: List<CityResponse>? =
                                if (cityRes is Resource.Success) cityRes.data else null
                            cityData
                                ?.asSequence().orEmpty()
                                .filter { city ->
                                    val cityName = city.name
                                    // A city matches against administrative_area_level_2
                                    // components; cities with a null name are skipped, and the
                                    // first match in list order wins.
                                    cityName != null && firstResult.addressComponents
                                        ?.filter {
                                            it?.types?.contains("administrative_area_level_2") == true
                                        }
                                        ?.any {
                                            it != null && matchesComponent(it, cityName)
                                        } == true
                                }
                                .firstOrNull()
                                ?.let {
                                    it.toCity()
                                }
                                .also { selectedCity ->
                                    cityLive.postValue(selectedCity)

                                    // The district request needs both ids. If either is missing,
                                    // the if below skips the call, and districtLive and
                                    // subDistrictLive are not posted.
                                    val provinceId = selectedCity?.province?.id
                                    val cityId = selectedCity?.id

                                    if (selectedCity != null && provinceId != null && cityId != null)
                                        safeNetworkCall(
                                            DistrictListCoroutine(
                                                this@ShippingAddressFormViewModel,
                                                selectedCountry,
                                                provinceId,
                                                cityId
                                            )
                                        )
                                            .let { districtRes ->
                                                (districtRes as? Resource.Success)?.data?.data
                                            }
                                            ?.asSequence().orEmpty()
                                            .filter { district ->
                                                firstResult.addressComponents
                                                    ?.filter {
                                                        // A district is compared with
                                                        // administrative_area_level_3 components only.
                                                        it?.types?.contains("administrative_area_level_3") == true
                                                    }
                                                    ?.any {
                                                        // A district with a null name is compared as "", so
                                                        // it matches any such component that has a
                                                        // shortName.
                                                        it != null && matchesComponent(it, district.name.orEmpty())
                                                    } == true
                                            }.firstOrNull()
                                            ?.let {
                                                SuburbEntityMapper.toDistrict(
                                                    it,
                                                    selectedCity
                                                )
                                            }
                                            .also { selectedDistrict ->
                                                districtLive.postValue(selectedDistrict)

                                                // The sub-district request reuses provinceId and
                                                // cityId from above and adds this district's id.
                                                val locationId = selectedDistrict?.id

                                                if (selectedDistrict != null && locationId != null)
                                                    safeNetworkCall(
                                                        SubDistrictListCoroutine(
                                                            this@ShippingAddressFormViewModel,
                                                            selectedCountry,
                                                            provinceId,
                                                            cityId,
                                                            locationId
                                                        )
                                                    )
                                                        .let { subDistrictRes ->
                                                            (subDistrictRes as? Resource.Success)?.data?.data
                                                        }
                                                        ?.asSequence().orEmpty()
                                                        .filter { subDistrict ->
                                                            firstResult.addressComponents
                                                                ?.filter {
                                                                    // A sub-district can match any of several component
                                                                    // types, including route and locality, and the first
                                                                    // candidate in list order to match wins.
                                                                    it?.types?.any { type ->
                                                                        type in listOf(
                                                                            "administrative_area_level_4",
                                                                            "administrative_area_level_5",
                                                                            "street_address",
                                                                            "route",
                                                                            "locality"
                                                                        )
                                                                    } == true
                                                                }?.any {
                                                                    it != null && matchesComponent(it, subDistrict.name.orEmpty())
                                                                } == true
                                                        }.firstOrNull()
                                                        ?.let {
                                                            AreaEntityMapper.toSubDistrict(
                                                                it,
                                                                selectedDistrict
                                                            )
                                                        }
                                                        .also { selectedSubDistrict ->
                                                            subDistrictLive.postValue(
                                                                selectedSubDistrict
                                                            )
                                                        }
                                            }
                                }
                        }
                }
                // Finished is emitted whenever a first result existed, however many levels
                // matched.
                emit(FillFormState.Finished)
            }
        } else if (geocodeResult is Resource.Error) {
            // Only the geocode error is reported; failures of the list requests show up as
            // unmatched levels instead.
            FillFormState.Failed.NetworkFailure(geocodeResult).let { emit(it) }
        }
        // Cleared even after an error, so a retry needs place to be set again.
        place = null
    }

    /**
     * The database read runs on Dispatchers.IO; the result is null when no user is stored.
     */
    suspend fun getUser(): User? {
        return withContext(Dispatchers.IO) {
            database.registrationDao().getUser()
        }
    }

    /**
     * Runs on Dispatchers.IO with its block supplied by UpdateAddressFlowCoroutine, which receives
     * id, this view model and the same address fields as createAddress.
     */
    fun updateAddress(id: Int, type: String, country: Country?, city: City?, district: District?, subDistrict: SubDistrict?, address: String, zipCode: String, name: String, phone: String, latitude: Double?, longitude: Double?): LiveData<Resource<ResponseBody>> = liveData(context = Dispatchers.IO, block = UpdateAddressFlowCoroutine(city, country, district, subDistrict, latitude, longitude, this, type, name, phone, address, zipCode, id))
}
