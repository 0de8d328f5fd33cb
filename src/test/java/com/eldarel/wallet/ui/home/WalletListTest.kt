/*
 * Tests the wallet's view models directly, with no activity, against a backend the rule runs with
 * a logged-in member. Paged lists are read by observing their LiveData and idling the main looper
 * until a condition holds. The backend's rows are then read again to see what the server now
 * stores. The hide test depends on the order of its steps: hide the card, see it leave the home
 * list, find it in the archive, and then unhide it.
 */
package com.eldarel.wallet.ui.home

import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.archive.ArchiveViewModel
import app.attachment.WalletItem
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import home.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * The rules the wallet home rests on, against the stand-in backend: the card list is paged
 * from the server into the cache and listed from there; hiding a card takes it off
 * the home list, the archive (hidden items) lists it, and unhiding brings it back.
 */
@RunWith(RobolectricTestRunner::class)
class WalletListTest {
    /**
     * Its state gives the expected card numbers and shows what the server stored after hiding or
     * unhiding.
     */
    private val backend = BackendServer()

    /**
     * Wraps each test, so the backend runs before startBackend logs in.
     */
    @get:Rule
    val running = backend.running()

    /**
     * Id of the logged-in member; seedCards compares it as a string with each card row's userId.
     */
    private var userId = 0

    @Before
    fun startBackend() {
        val api = KoinContextHandler.get().get<WalletApi>()
        val token = backend.logInFirstMember()
        userId = backend.state.userForToken(token)!!["id"].toString().toInt()
    }

    /** The user's cards in the backend, by number: the visible ones or the hidden ones. */
    private fun seedCards(hidden: Boolean) = backend.state.rows("cards")
        .filter { it["userId"]?.toString() == userId.toString() }
        .filter { (it["hidden"]?.toString() == "true") == hidden }
        .map { it["no"].toString().trim('"') }.toSet()

    /**
     * observeForever needs no lifecycle owner. The loop polls up to 300 rounds of idling and a 20
     * ms sleep, and returns the last list even if until never held, which leaves the failing to
     * the caller's assertion. The observer is removed, so the next call starts fresh.
     */
    private fun <T : Any> items(live: LiveData<PagedList<T>>, until: (List<T>) -> Boolean): List<T> {
        var last: List<T> = emptyList()
        // snapshot() copies the list as it is now; its nulls are placeholders for items not yet
        // loaded, so they are dropped.
        val observer = Observer<PagedList<T>> { last = it.snapshot().filterNotNull() }
        live.observeForever(observer)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(last)) break
            Thread.sleep(20)
        }
        live.removeObserver(observer)
        return last
    }

    /**
     * A set of card numbers, so order and duplicates don't count when comparing with seedCards.
     */
    private fun numbers(list: List<WalletItem.CardItem>) = list.map { it.card.number }.toSet()

    @Test
    fun cardListIsPagedFromTheServer() {
        val expected = seedCards(hidden = false)
        assertTrue("the seed user has cards", expected.isNotEmpty())
        val home = HomeViewModel()
        // as HomeWalletFragment does when its view is created: reload the first page
        home.loadCards()
        // Waits until the numbers equal the visible seed cards exactly, so a partial first page
        // doesn't end the wait early.
        val listed = items(home.cardListing.pagedList) { numbers(it) == expected }
        assertEquals(expected, numbers(listed))
    }

    @Test
    fun hiddenCardMovesToTheArchiveAndBack() {
        val home = HomeViewModel()
        home.loadCards()
        // first() throws if no card arrived within the wait.
        val first = items(home.cardListing.pagedList) { it.isNotEmpty() }.first()

        var hidden: Resource<*>? = null
        // The callback gets the server's answer; the loop below waits for any answer and checks
        // its kind only afterwards.
        home.hideCards(first.linkedIds) { hidden = it }
        for (i in 0 until 300) { shadowOf(Looper.getMainLooper()).idle(); if (hidden != null) break; Thread.sleep(20) }
        // An error answer fails here with its text in the message.
        assertTrue("hide answered $hidden", hidden is Resource.Success)
        assertTrue(first.card.number in seedCards(hidden = true))

        // isNotEmpty keeps an empty list seen during a reload from ending the wait.
        val afterHide = items(home.cardListing.pagedList) { first.card.number !in numbers(it) && it.isNotEmpty() }
        assertTrue("home list without the hidden card", first.card.number !in numbers(afterHide))

        val archive = ArchiveViewModel()
        // A new ArchiveViewModel lists hidden items; the wait ends once the hidden card appears.
        val archived = items(archive.cards.pagedList) { first.card.number in numbers(it) }
        // Set equality, so any other card in the archive also fails.
        assertEquals(setOf(first.card.number), numbers(archived))

        var shown: Resource<*>? = null
        // Unhides by the same linkedIds that hid the card.
        archive.showWallets(first.linkedIds) { shown = it }
        for (i in 0 until 300) { shadowOf(Looper.getMainLooper()).idle(); if (shown != null) break; Thread.sleep(20) }
        assertTrue("unhide answered $shown", shown is Resource.Success)
        // Checked only in the backend rows; the home list is not read again.
        assertTrue(first.card.number in seedCards(hidden = false))
    }

    @Test
    fun aRemovedCardIsGoneFromTheCacheWhenTheRemovalAnswers() {
        val home = HomeViewModel()
        home.loadCards()
        val first = items(home.cardListing.pagedList) { it.isNotEmpty() }.first()
        // Opening a transaction on this writable connection makes the view model's local delete
        // wait until endTransaction.
        val cache = home.localSource.database.openHelper.writableDatabase
        var cachedAtAnswer: Int? = null
        // a busy cache: the local delete waits until this write ends
        cache.beginTransaction()
        // The callback counts the cached Card rows of the removed card's wallet at the moment it
        // runs.
        home.deleteWallets(first.linkedIds) {
            cachedAtAnswer = cache.query("SELECT COUNT(*) FROM Card WHERE walletId = ${first.card.walletId}").use { c -> c.moveToFirst(); c.getInt(0) }
        }
        // The first wait lets the callback fire while the transaction is still open; then ending
        // the transaction releases a delete that waits on it, and the second wait covers the
        // callback arriving after that.
        idleUntil(2_000) { cachedAtAnswer != null }
        cache.endTransaction()
        idleUntil { cachedAtAnswer != null }
        // A count above 0 means the callback ran before the cache had dropped the card's rows.
        assertEquals("rows of the removed card still cached when the callback runs", 0, cachedAtAnswer)
    }
}
