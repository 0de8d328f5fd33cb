/*
 * Each invocation starts a new async job in the given scope that asks the view model's network
 * service for a distance matrix between the two locations. The job yields the response, or null
 * when the call fails or the status is anything but "OK".
 */
package checkout

import android.location.Location
import com.eldarel.wallet.datasource.network.model.google.DistanceMatrixResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall as safeApiCall
import app.analytics.KeyDecoder

internal class DistanceMatrixDeferredFactory(
    private val scope: CoroutineScope,
    private val viewModel: CheckoutViewModel,
    private val origin: Location,
    private val destination: Location
) : () -> Deferred<DistanceMatrixResponse?> {

    override fun invoke(): Deferred<DistanceMatrixResponse?> = scope.async {
        val result = safeApiCall {
            // If decode returns null, an empty string is passed as the third argument instead.
            val decoded = KeyDecoder().decode("nMDnBdP1+a/SqddOmEsntBGj5dUa984MtgSJKkB6zWpVuBw0lv87G0Lwu+uoVOP7") ?: ""
            val service = viewModel.networkService
            // Points are sent as "latitude,longitude" text, for example "52.5,13.4".
            service.getDistanceMatrix(
                "${origin.latitude},${origin.longitude}",
                "${destination.latitude},${destination.longitude}",
                decoded
            )
        }
        // Only a successful response with an "OK" status counts.
        if (result is Resource.Success && result.data.status == "OK") result.data else null
    }
}
