/*
 * Wraps the member account check as a suspend function object, so it can be handed to code that
 * runs it later. Invoking it sends the member's number, using orEmpty when it is null.
 */
package com.eldarel.catalog

import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.CheckGarudaMilesMemberRequest
import kotlinx.serialization.json.JsonElement
import app.miles.GarudaMilesMember
import org.koin.android.ext.android.get
import retrofit2.Response

class CheckGarudaMilesMemberCall(
    private val activity: CatalogActivity,
    private val member: GarudaMilesMember
) : suspend () -> Response<JsonElement> {

    override suspend fun invoke(): Response<JsonElement> {
        // WalletApi is resolved from the activity's Koin context at call time, not at
        // construction.
        val walletApi = activity.get<WalletApi>()
        return walletApi.checkGarudaMilesUserAccount(
            CheckGarudaMilesMemberRequest(
                "",
                member.number.orEmpty()
            )
        )
    }
}
