package com.eldarel.franchisee

import androidx.arch.core.util.Function
import com.eldarel.common.model.network.response.AmbassadorDetailResponse

/**
 * Unwraps the detail payload, passing null through when the response is null.
 */
class AmbassadorDetailMapper :
    Function<AmbassadorDetailResponse?, AmbassadorDetail?> {
    override fun apply(input: AmbassadorDetailResponse?): AmbassadorDetail? {
        return input?.data
    }
}
