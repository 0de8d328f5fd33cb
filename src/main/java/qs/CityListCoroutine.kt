/*
 * Wraps the city-list request as a suspend function object that the form's view model can run
 * later.
 */
package qs

import com.eldarel.common.model.network.response.CityResponse
import com.eldarel.wallet.datasource.db.cache.entity.Country
import retrofit2.Response

class CityListCoroutine(
    private val viewModel: ShippingAddressFormViewModel,
    private val country: Country,
) : suspend () -> Response<List<CityResponse>> {

    /**
     * Queries by country code, not by country id.
     */
    override suspend fun invoke(): Response<List<CityResponse>> =
        viewModel.mapsApi.getCities(countryName = country.code)
}
