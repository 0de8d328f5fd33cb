/*
 * Suspend function object that performs one suggestion call through a HereApi built from the view
 * model's Retrofit instance, passing the query, the position string and the keys' appId and
 * appCode.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here

import com.eldarel.common.model.remote_config.SettingHere
import retrofit2.Response

internal class SuggestionsRequest(
    private val viewModel: HerePlaceNameActivity.ViewModel,
    private val query: String,
    private val at: String,
    private val keys: SettingHere?
) : suspend () -> Response<HerePlaceNameActivity.HereSuggestionResponse> {

    override suspend fun invoke(): Response<HerePlaceNameActivity.HereSuggestionResponse> {
        // Retrofit builds a new API proxy on each invoke.
        return viewModel.retrofit.create(HerePlaceNameActivity.HereApi::class.java)
            .getSuggestions(query, at, keys?.appId!!, keys.appCode!!)
    }
}
