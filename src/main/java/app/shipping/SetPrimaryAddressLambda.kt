/*
 * Suspend function object that resends a stored shipping address to the repository and returns the
 * raw HTTP response. Null text fields become empty strings, while the country, province and city
 * ids and the coordinates stay nullable, with coordinates converted to strings.
 */
package app.shipping

import com.eldarel.common.model.network.request.UpdateShippingAddressRequest
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import okhttp3.ResponseBody
import retrofit2.Response

internal class SetPrimaryAddressLambda(
    private val address: ShippingAddress,
    private val viewModel: ShippingAddressViewModel,
) : suspend () -> Response<ResponseBody> {
    override suspend fun invoke(): Response<ResponseBody> {
        // status = true is the only field not taken from the address itself.
        val request = UpdateShippingAddressRequest(
            addressType = address.addressType ?: "",
            recipientName = address.recipientName ?: "",
            phone = address.phone ?: "",
            address = address.address ?: "",
            city = address.city ?: "",
            zipcode = address.zipcode ?: "",
            country = address.country?.id,
            province = address.provinceId,
            cityId = address.cityId,
            status = true,
            latitude = address.latitude?.toString(),
            longitude = address.longitude?.toString()
        )
        // The first parameter of the call keeps its default value.
        return viewModel.repository.updateShippingAddress(id = address.id, request = request)
    }
}
