package com.eldarel.wallet.ui.home.wallet

import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.carddetail.toUserProfile
import app.wallet.api.WalletApi
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.HomeWalletFragment
import com.eldarel.wallet.ui.home.assertEndsInWindow
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.labelled
import com.eldarel.wallet.ui.home.detail.currentScreen
import com.eldarel.wallet.ui.home.detail.layOut
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.tapLabelled
import com.eldarel.wallet.ui.home.detail.texts
import com.eldarel.wallet.ui.search.SearchCardFragment
import app.wallet.cardlist2.SelectableAdapter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.State
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/** From the wallet home the member taps My vouchers; the screen lists the member's vouchers. */
@RunWith(RobolectricTestRunner::class)
class MyVouchersTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running(logIn = true)

    @Test
    fun myVouchersListsTheMembersVouchers() {
        val names = backend.state.visibleVouchers(1).mapNotNull { it.str("name") }.toSet()
        assertTrue("the seed member has more than one kind of voucher", names.size > 1)

        val (activity, list) = openMyVouchers()
        idleUntil { activity.layOut(); texts(list).containsAll(names) }
        assertTrue("listed: ${texts(list)}", texts(list).containsAll(names))
        // a row with its options control, the search bar above the list, the list ending in the window
        val row = list.getChildAt(0)
        assertDrawn(row, row.labelled(activity.getString(R.string.label_voucher_options)), list.rootView.labelled("Search your cards and vouchers"))
        assertEndsInWindow(list)

        // its search bar opens the search; back there, the first Back leaves My vouchers
        tapLabelled(list.rootView, "Search your cards and vouchers")
        idleUntil { activity.currentScreen() is SearchCardFragment }
        assertTrue("search opened", activity.currentScreen() is SearchCardFragment)
        activity.onBackPressed()
        idleUntil { activity.currentScreen() is VoucherListFragment }
        activity.onBackPressed()
        idleUntil { activity.currentScreen() is HomeWalletFragment }
        assertTrue("back on the home", activity.currentScreen() is HomeWalletFragment)
    }

    @Test
    fun withNoVouchersTheScreenSaysSo() {
        backend.state.remove("egifts") { it.str("userId") == "1" }
        val activity = openHome()
        activity.findViewById<View>(R.id.btMyVoucher).performClick()
        val screen = { (activity.currentScreen() as? VoucherListFragment)?.view }
        assertTrue("no empty state", idleUntil {
            activity.layOut(); (screen()?.findViewById<RecyclerView>(R.id.voucherList)?.adapter as? SelectableAdapter<*>)?.currentList != null &&
                screen()!!.findViewById<View>(R.id.lytEmptyState).isShown
        })
        val group = screen()!!.findViewById<View>(R.id.lytEmptyState)
        assertDrawn(group.labelled(activity.getString(R.string.label_wallet_vouchers_empty)), group.findViewById(R.id.ivEmptyVoucher))
    }
}

/** The member's e-vouchers in the backend that the wallet shows (not removed, not hidden). */
internal fun State.visibleVouchers(userId: Int) = rows("egifts")
    .filter { it.str("userId") == userId.toString() && it.str("status") != "deleted" && it.str("hidden") != "true" }

/** Opens the wallet home as a logged-in member sees it (the login keeps the profile in the app database) once its cards are listed. */
internal fun openHome(): MainActivity {
    val koin = KoinContextHandler.get()
    val profile = runBlocking { koin.get<WalletApi>().getUserProfile() }.body()!!
    runBlocking { koin.get<AppDatabase>().registrationDao().saveUser(profile.toUserProfile()) }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idleUntil { activity.layOut(); (activity.findViewById<RecyclerView>(R.id.cardList)?.childCount ?: 0) > 1 }
    return activity
}

/** Opens the wallet home, taps My vouchers and returns once the voucher rows are laid out. */
internal fun openMyVouchers(): Pair<MainActivity, RecyclerView> {
    val activity = openHome()
    activity.findViewById<View>(R.id.btMyVoucher).performClick()
    var list: RecyclerView? = null
    idleUntil {
        activity.layOut()
        list = (activity.currentScreen() as? VoucherListFragment)?.view?.findViewById(R.id.voucherList)
        (list?.childCount ?: 0) > 1
    }
    return activity to list!!
}

/** A finger held on [row] past the long-press timeout: the list's selection tracker starts selecting there. */
internal fun longPress(list: RecyclerView, row: View) {
    val down = SystemClock.uptimeMillis()
    val props = arrayOf(MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_FINGER })
    // near the row's top left: the window's own layout passes may lay the list out narrower than layOut() does
    val coords = arrayOf(MotionEvent.PointerCoords().apply { x = row.left + 8f; y = row.top + 8f })
    fun event(action: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 1, props, coords, 0, 0, 1f, 1f, 0, 0,
        InputDevice.SOURCE_TOUCHSCREEN, 0)
    list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN))
    ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
    list.dispatchTouchEvent(event(MotionEvent.ACTION_UP))
    ShadowLooper.idleMainLooper()
}
