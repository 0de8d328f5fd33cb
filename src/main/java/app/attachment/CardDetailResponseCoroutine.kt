/*
 * Fetches the raw card detail response for the repo's card number at an optional location.
 */
package app.attachment

import android.location.Location
import com.eldarel.common.model.network.response.CardDetailResponse
import retrofit2.Response

internal class CardDetailResponseCoroutine(
    private val repo: CardDetailRepo,
    private val location: Location?
) : suspend () -> Response<CardDetailResponse> {

    /**
     * With no location, toString on the null value sends the text "null" for both lat and lng.
     */
    override suspend fun invoke(): Response<CardDetailResponse> =
        repo.dataService.getCardDetail(
            number = repo.cardNumber,
            lat = location?.latitude.toString(),
            lng = location?.longitude.toString()
        )
}
