/*
 * Suspend function object that runs the fragment's reward animation on the ticket view, then
 * reports the claim to the fragment's view model.
 */
package com.eldarel.wallet.ui.home.detail.garmeVio

import com.eldarel.wallet.common.widget.TadaTicketView
import kotlinx.coroutines.CoroutineScope
import app.member.ClaimGarmeVio

internal class TicketAnimationCoroutine(
    private val fragment: CardGarmeVioFragment,
    private val view: TadaTicketView,
    private val claim: ClaimGarmeVio,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.runRewardAnimation(view)
        fragment.vm.onRewardClaimed(claim)
    }
}
