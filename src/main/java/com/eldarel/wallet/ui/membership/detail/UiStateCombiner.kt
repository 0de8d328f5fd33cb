/*
 * Merges the detail and form resources into one FormModel, whose status is LOADING while either is
 * loading and FINISHED otherwise.
 */
package com.eldarel.wallet.ui.membership.detail

import app.wallet.api.Resource
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.common.model.network.response.PrireTraFormResponse

internal object UiStateCombiner :
    (
        Resource<PrireTraDetailResponse>?,
        Resource<PrireTraFormResponse>?,
    ) -> DetailViewModel.FormModel {
    override fun invoke(
        p1: Resource<PrireTraDetailResponse>?,
        p2: Resource<PrireTraFormResponse>?,
    ) = buildState(p1, p2)

    private fun buildState(
        p1: Resource<PrireTraDetailResponse>?,
        p2: Resource<PrireTraFormResponse>?,
    ): DetailViewModel.FormModel =
        if (p2 is Resource.Loading || p1 is Resource.Loading) DetailViewModel.FormModel(
            null,
            null,
            DetailViewModel.FormModel.FormStatus.LOADING,
        ) else DetailViewModel.FormModel(
            p1,
            p2,
            DetailViewModel.FormModel.FormStatus.FINISHED,
        )
}
