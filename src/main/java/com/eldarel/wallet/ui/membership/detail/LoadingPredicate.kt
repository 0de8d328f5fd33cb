/*
 * Turns the detail resource and distribution state into a loading flag. It stays null until both
 * are present, then is true while the detail is Loading or the distribution is still Empty.
 */
package com.eldarel.wallet.ui.membership.detail

import app.wallet.api.Resource
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import distribution.state.DistributionState

internal object LoadingPredicate : (
    Resource<PrireTraDetailResponse>?,
    DistributionState?,
) -> Boolean? {
    override fun invoke(
        p1: Resource<PrireTraDetailResponse>?,
        p2: DistributionState?,
    ): Boolean? = when {
        p1 == null -> null
        p2 == null -> null
        else -> p1 is Resource.Loading || p2 is DistributionState.Empty
    }
}
