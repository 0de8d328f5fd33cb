/*
 * Wraps the suburb request for a chosen country, city and district as a suspend call.
 */
package qs

import com.eldarel.common.model.network.response.SuburbResponse
import com.eldarel.wallet.datasource.db.cache.entity.Country
import retrofit2.Response

class DistrictListCoroutine(
    private val viewModel: ShippingAddressFormViewModel,
    private val country: Country,
    private val cityId: Int?,
    private val districtId: Int?,
) : suspend () -> Response<SuburbResponse> {

    /**
     * Both ids must be non-null by call time, else NullPointerException is thrown before any
     * request.
     */
    override suspend fun invoke(): Response<SuburbResponse> =
        viewModel.mapsApi.getSuburbs(
            country.id,
            cityId!!,
            districtId!!
        )
}
