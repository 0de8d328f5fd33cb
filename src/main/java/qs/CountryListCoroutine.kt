/*
 * Wraps the country-list request of the view model's maps API as a deferred suspend call.
 */
package qs

import com.eldarel.common.model.network.response.CountryResponse
import retrofit2.Response

class CountryListCoroutine(
    private val viewModel: ShippingAddressFormViewModel,
) : suspend () -> Response<CountryResponse> {

    override suspend fun invoke(): Response<CountryResponse> =
        viewModel.mapsApi.getCountry()
}
