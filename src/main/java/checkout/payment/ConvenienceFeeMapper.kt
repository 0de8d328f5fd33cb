package checkout.payment

import androidx.arch.core.util.Function
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.FeesResponse

class ConvenienceFeeMapper : Function<Resource<List<FeesResponse>>?, Double?> {

    // Sums the amounts of all "convenience" fees; null unless the fees were loaded
    override fun apply(input: Resource<List<FeesResponse>>?): Double? =
        if (input is Resource.Success) {
            // Only a label exactly equal to "convenience" counts, and a missing amount adds zero.
            // For example, convenience fees of 1.5 and 2.0 plus some other fee of 3.0 give 3.5. An
            // empty list gives 0.0.
            input.data.sumOf { fee ->
                if (!fee.label.isNullOrBlank() && fee.label == "convenience") {
                    fee.amount ?: 0.0
                } else {
                    0.0
                }
            }
        } else {
            null
        }
}
