/*
 * Wraps the areas request for a country, city, district and sub-district as a suspend call.
 */
package qs

import com.eldarel.common.model.network.response.AreasResponse
import com.eldarel.wallet.datasource.db.cache.entity.Country
import retrofit2.Response

class SubDistrictListCoroutine(
    private val viewModel: ShippingAddressFormViewModel,
    private val country: Country,
    private val cityId: Int?,
    private val districtId: Int?,
    private val subDistrictId: Int?,
) : suspend () -> Response<AreasResponse> {

    /**
     * All three ids must be non-null when invoked, otherwise NullPointerException is thrown before
     * the request.
     */
    override suspend fun invoke(): Response<AreasResponse> =
        viewModel.mapsApi.getAreas(
            country.id,
            cityId!!,
            districtId!!,
            subDistrictId!!
        )
}
