/*
 * Builds a rate-app request from the score, the free-text description and the chosen suggestions,
 * and sends it through the wallet API on the IO dispatcher. The raw response goes back to the
 * caller.
 */
package rating

import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.RequestRateApp
import com.eldarel.wallet.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.koin.core.inject
import retrofit2.Response

class RateAppViewModel : BaseViewModel() {

    private val repository: WalletApi by inject()

    suspend fun sendRating(rating: Int, description: String, suggestions: List<String>): Response<ResponseBody> {
        return withContext(Dispatchers.IO) {
            // The request constructor takes description, suggestions and then rating, which is a
            // different order from this method's parameters.
            val request = RequestRateApp(description, suggestions, rating)
            repository.rateApp(request = request)
        }
    }
}
