/*
 * A coroutine block that closes the activity's loading dialog and passes an already received
 * response to DialogUtils.handleResponse; it makes no request itself.
 */
package com.eldarel.catalog

import app.wallet.api.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import app.analytics.DialogUtils

class PointExchangeSubmitJob(
    private val activity: CatalogActivity,
    private val resource: Resource<JsonElement>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.loadingDialog?.dismiss()
        DialogUtils.handleResponse(activity, resource)
    }
}
