package com.eldarel.wallet.utils

import app.analytics.PriceFormatter
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.CardDetailResponse.BalanceList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rule behind a layered wallet's "will expire" line on the card's balances: the
 * nearest part not yet expired gives the date, and the amount is the run of parts sharing that
 * date; expired parts are skipped, and the row offers the expiry list.
 */
@RunWith(RobolectricTestRunner::class)
class BalanceExpiryGroupingTest {

    @Test
    fun theNearestUnexpiredDateAndTheAmountDueThatDay() {
        val detail = CardDetailResponse(
            card = CardDetailResponse.Card(cardId = "C1", number = "2042000100000001"),
            program = CardDetailResponse.Program(type = "single", isPoint = true),
            loyalty = CardDetailResponse.Loyalty(wallets = listOf(CardDetailResponse.Loyalty.Wallet(
                id = 7, type = "layer_points", balanceType = "Reward_Points", isPoint = true, amount = 210.0,
                balanceList = listOf(
                    BalanceList(100.0, "31/01/2026", isExpired = true),
                    BalanceList(50.0, "30/06/2027"),
                    BalanceList(30.0, "30/06/2027"),
                    BalanceList(20.0, "31/12/2027"),
                    BalanceList(10.0, "30/06/2027")
                )
            )))
        )

        val wallet = detail.toBalanceModels().single()

        assertEquals("30/06/2027", wallet.expiryDate)
        assertEquals(PriceFormatter.formatWalletPoint(80.0), wallet.expiryBalance)
        assertTrue("the row links to the expiry list", wallet.isAvailable)
    }
}
