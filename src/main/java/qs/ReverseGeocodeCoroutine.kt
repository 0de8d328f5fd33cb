/*
 * Resolves a chosen place into geocoding data through the view model's service, either from
 * coordinates or from a place id.
 */
package qs

import com.eldarel.wallet.datasource.network.model.google.ReverseGeocodingResponse
import app.shipping.PlaceChoice
import retrofit2.Response
import app.analytics.KeyDecoder

class ReverseGeocodeCoroutine(
    private val place: PlaceChoice,
    private val viewModel: ShippingAddressFormViewModel,
    private val language: String,
) : suspend () -> Response<ReverseGeocodingResponse> {

    override suspend fun invoke(): Response<ReverseGeocodingResponse> {
        // Falls back to an empty value when decoding fails
        val decoded = KeyDecoder().decode("nMDnBdP1+a/SqddOmEsntBGj5dUa984MtgSJKkB6zWpVuBw0lv87G0Lwu+uoVOP7").orEmpty()
        // The when covers both choice types, and each branch passes the same language and decoded
        // value.
        return when(place) {
            is PlaceChoice.LatLngChoice ->
                viewModel.service.reverseGeocode(
                    language,
                    latLng = "${place.latLng.latitude},${place.latLng.longitude}",
                    decoded
                )
            is PlaceChoice.PlaceIdChoice -> {
                // A place id uses the detail lookup rather than reverse geocoding.
                viewModel.service.getPlaceDetail(language, place.id, decoded)
            }
        }
    }
}
