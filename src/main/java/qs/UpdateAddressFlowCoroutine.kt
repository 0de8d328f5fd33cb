/*
 * Builds an address-update request from the form's selections and emits its progress into a
 * LiveData builder scope: first loading, then the wrapped network result. Nullable selections
 * become null ids, and the view model supplies the default flag and the maps API.
 */
package qs

import androidx.lifecycle.LiveDataScope
import com.eldarel.common.model.network.request.UpdateShippingAddressRequest
import com.eldarel.wallet.datasource.db.cache.entity.City
import com.eldarel.wallet.datasource.db.cache.entity.Country
import com.eldarel.wallet.datasource.db.cache.entity.District
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import okhttp3.ResponseBody

class UpdateAddressFlowCoroutine(
    private val city: City?,
    private val country: Country?,
    private val district: District?,
    private val subDistrict: SubDistrict?,
    private val lat: Double?,
    private val lng: Double?,
    private val viewModel: ShippingAddressFormViewModel,
    private val label: String,
    private val recipient: String,
    private val phone: String,
    private val street: String,
    private val postalCode: String,
    private val addressId: Int,
) : suspend (LiveDataScope<Resource<ResponseBody>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<ResponseBody>>) {
        // A missing city gives an empty city name, and the city id fills both cityId and
        // mstCityId; a null coordinate becomes the text "null" through toString.
        val request = UpdateShippingAddressRequest(
            label = label,
            name = recipient,
            phone = phone,
            addressLine1 = street,
            city = city?.name ?: "",
            postalCode = postalCode,
            countryId = country?.id,
            cityId = city?.id,
            mstCityId = city?.id,
            districtId = district?.id,
            subdistrictId = subDistrict?.id,
            isDefault = viewModel.isDefault,
            lat = lat.toString(),
            long = lng.toString(),
        )

        // Loading is emitted first so observers can show progress before the call suspends.
        scope.emit(Resource.Loading)
        scope.emit(
            safeNetworkCall {
                viewModel.mapsApi.updateShippingAddress(id = addressId, request = request)
            }
        )
    }
}
