/*
 * Returns the summary carried in an ambassador detail response's data field, or null when the
 * response itself is null.
 */
package com.eldarel.franchisee

import androidx.arch.core.util.Function
import com.eldarel.common.model.network.response.AmbassadorDetailResponse
import com.eldarel.common.model.network.response.Summary

class AmbassadorDetailMapper :
    Function<AmbassadorDetailResponse?, Summary?> {
    override fun apply(input: AmbassadorDetailResponse?): Summary? {
        return input?.data
    }
}
