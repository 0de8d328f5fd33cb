/*
 * Checks one DAO of each of three Room databases by writing rows and reading them back. Each
 * database comes from the global Koin context the test application started, so the DAOs are the
 * ones the app itself uses. The suspend DAO calls run in runBlocking on Dispatchers.IO, which
 * blocks the test until they finish.
 */
package com.eldarel.wallet.datasource.db

import app.member.User
import app.miles.GarudaMilesMember
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

/** A row written and read back through each database's given DAO implementation, as the app's Koin graph builds it. */
@RunWith(RobolectricTestRunner::class)
class DatabaseRowsTest {

    /**
     * A getter, so every access reads the current global Koin context instead of keeping one from
     * construction.
     */
    private val koin get() = KoinContextHandler.get()

    @Test
    fun appDatabaseKeepsTheSignedInUser() = runBlocking(Dispatchers.IO) {
        val dao = koin.get<AppDatabase>().userDao()
        // The user is saved, then read back through getUser; the !! fails the test if nothing was
        // stored.
        dao.saveUser(User(id = 7, name = "Member", phone = "0812"))
        assertEquals("Member", dao.getUser()!!.name)
    }

    @Test
    fun cacheDatabaseCountsTheCardsPerks() = runBlocking(Dispatchers.IO) {
        val dao = koin.get<CacheDatabase>().perkDao()
        // Only perkId, cardId, index and level are given values; every other column stays null.
        val perk = Perk(
            perkId = 1, brand = null, cardId = 42, cardNo = null, expiredDate = null, gCIUserPerkCreatedAt = null,
            image = null, perkCreatedAt = null, perkType = null, priorityNo = null, programId = null,
            programName = null, rewardType = null, surveyType = null, surveySubject = null, userPerkId = null,
            referralLink = null, referralCaption = null, description = null, surveyQuestion = null,
            rewardDetail = null, displayType = null, displayLimitType = null, status = null, reason = null,
            index = 0, categoryId = null, level = listOf("gold")
        )
        // copy keeps cardId 42, so both rows belong to the same card and differ only in perkId.
        dao.insertPerks(listOf(perk, perk.copy(perkId = 2)))
        assertEquals(2, dao.countPerks(42))
        // A card with no rows gives a count of 0, not an error.
        assertEquals(0, dao.countPerks(43))
    }

    @Test
    fun catalogDatabaseFindsTheLatestMilesMember() = runBlocking(Dispatchers.IO) {
        val dao = koin.get<CatalogDatabase>().getMilesMemberDao()
        // Both members share the key "GA" and 5 and differ in id, number and updatedAt.
        dao.insert(GarudaMilesMember("GA", 5, "m1", 10.0, null, number = "111", status = "ok", updatedAt = 1))
        dao.insert(GarudaMilesMember("GA", 5, "m2", 10.0, null, number = "222", status = "ok", updatedAt = 2))
        // The test expects the row with the larger updatedAt (2, id "m2") to be returned.
        assertEquals("m2", dao.findLatestMember("GA", 5)!!.id)
    }
}
