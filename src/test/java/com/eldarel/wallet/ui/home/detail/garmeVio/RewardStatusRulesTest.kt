package com.eldarel.wallet.ui.home.detail.garmeVio

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail.GarmeVioEntity.GarmeVio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The rule the reward tickets rest on (RewardStatusMapper): the ticket with the lowest priority is
 * the one offered; one already used or expired is offered as "temp_active"; nothing is offered
 * while a reward is on hold (its partner order still open).
 */
class RewardStatusRulesTest {
    private fun entity(vararg rewards: GarmeVio, active: GarmeVio? = null) =
        CardDetail.GarmeVioEntity(rewards = rewards.toList(), activeReward = active)

    @Test
    fun theLowestPriorityTicketIsOffered() {
        val list = RewardStatusMapper().apply(entity(
            GarmeVio(id = 1, status = "inactive", priority = 2),
            GarmeVio(id = 2, status = "inactive", priority = 1),
        ))!!
        assertEquals(listOf("inactive", "temp_active"), list.map { it.status })
    }

    @Test
    fun aTicketAvailableNowBecomesActive() {
        val list = RewardStatusMapper().apply(entity(GarmeVio(id = 5, status = "available", priority = 1)))!!
        assertEquals("active", list.single().status)
    }

    @Test
    fun nothingIsOfferedWhileARewardIsOnHold() {
        val held = GarmeVio(id = 3, status = "on_hold", priority = 1)
        val list = RewardStatusMapper().apply(entity(GarmeVio(id = 4, status = "inactive", priority = 1), active = held))!!
        assertEquals(listOf("inactive"), list.map { it.status })
        assertNull("no tickets, no list", RewardStatusMapper().apply(entity()))
    }
}
