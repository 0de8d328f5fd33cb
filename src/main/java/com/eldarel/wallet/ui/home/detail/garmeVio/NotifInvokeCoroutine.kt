/*
 * Suspend function object that passes the stored claim to the callback each time it is invoked, in
 * whatever coroutine scope it is given.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio

import kotlinx.coroutines.CoroutineScope
import app.member.ClaimGarmeVio

internal class NotifInvokeCoroutine(
    private val callback: (ClaimGarmeVio) -> Unit,
    private val claim: ClaimGarmeVio,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(claim)
    }
}
