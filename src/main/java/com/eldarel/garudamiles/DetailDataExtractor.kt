/*
 * Function object that unwraps a detail response to its data payload, giving null when the
 * response itself is null.
 */
package com.eldarel.garudamiles

import com.eldarel.common.model.network.response.LeadsGenerationsDetailResponse

internal object DetailDataExtractor : (LeadsGenerationsDetailResponse?) -> LeadsGenerationsDetailResponse.Data? {
    override fun invoke(response: LeadsGenerationsDetailResponse?):LeadsGenerationsDetailResponse.Data?=response?.data
    
}
