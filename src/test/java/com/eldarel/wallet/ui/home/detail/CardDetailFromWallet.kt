package com.eldarel.wallet.ui.home.detail

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.attachment.WalletItem
import app.cardmenu.CardButtonsFragment
import app.carddetail.toUserProfile
import app.wallet.api.WalletApi
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import app.wallet.cardlist.WalletCardListFragment
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.activities.MainActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

/** The seed's first member's point card (Kopi Senja Rewards, merchant Kopi Senja). */
const val FIRST_CARD = "2042000100000001"

/** The fragment MainActivity's nav host shows now. */
fun MainActivity.currentScreen() =
    (supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

/** Lays the window out (Robolectric does not by itself) so lists and child views get their size. */
fun FragmentActivity.layOut() = window.decorView.layOut()

/** Lays a window's root view out (a dialog's too). */
fun View.layOut() {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
}

/**
 * Asserts a user sees each of [views] with the window laid out as a phone's (1080x1920): each is shown, not 0 px,
 * and inside the window, or inside the content of a scrolling view that is (a user scrolls to it). The window is
 * laid out tall again afterwards, as [layOut] leaves it.
 */
fun assertDrawn(vararg views: View) {
    val root = views.first().rootView
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
    fun name(v: View) = (v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { "\"$it\"" }
        ?: runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
    for (view in views) {
        assertTrue("${name(view)} is shown", view.isShown)
        assertTrue("${name(view)} is ${view.width}x${view.height} px", view.width > 0 && view.height > 0)
        val rect = Rect(0, 0, view.width, view.height)
        var child = view
        var parent = view.parent as? ViewGroup
        while (parent != null) {
            rect.offset(child.left - parent.scrollX, child.top - parent.scrollY)
            val scrolls = parent is ScrollView || parent is NestedScrollView || parent is AbsListView || parent is HorizontalScrollView ||
                parent is RecyclerView
            val across = parent is HorizontalScrollView || (parent as? RecyclerView)?.layoutManager?.canScrollHorizontally() == true
            if (scrolls && across) rect.set(0, rect.top, parent.width, rect.bottom)
            else if (scrolls) rect.set(rect.left, 0, rect.right, parent.height)
            assertTrue("${name(view)} lies outside ${name(parent)} (${rect.toShortString()} in ${parent.width}x${parent.height})",
                rect.intersect(0, 0, parent.width, parent.height))
            child = parent
            parent = parent.parent as? ViewGroup
        }
    }
    root.layOut()
}

/** Every fragment under this one (children, their children, ...). */
fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }

/** Every fragment of the activity, nested ones included. */
fun FragmentActivity.all(): List<Fragment> = supportFragmentManager.fragments.flatMap { listOf(it) + it.all() }

/** Every shown text under [view]. */
fun texts(view: View?): List<String> = when {
    view == null || view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Tasks of the arch IO executor (Room's queries, invalidation checks and LiveData refreshes) queued or running. */
private val archWork = AtomicInteger()

/** The arch task executor (LiveData's and Room's), counting its IO tasks in [archWork]; [openCardFromWallet] puts it in place. */
private val countingArchExecutor = object : TaskExecutor() {
    private val default = DefaultTaskExecutor()
    override fun executeOnDiskIO(runnable: Runnable) {
        archWork.incrementAndGet()
        default.executeOnDiskIO { try { runnable.run() } finally { archWork.decrementAndGet() } }
    }
    override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
    override fun isMainThread() = default.isMainThread
}

/**
 * Whether the card screen has settled, so the sections it shows stay: it has its state, no load of the card runs (in
 * its view model's or the card repo's coroutines), no Room work is on its way to the state, and the main looper is idle.
 */
fun CardDetailFragment.settled(): Boolean = viewModel.cardDetailState.value != null &&
    viewModel.scope.coroutineContext.job.children.none() && viewModel.cardDetailRepo.scopedRepo.scope.coroutineContext.job.children.none() &&
    archWork.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle

/**
 * A logged-in member opens the wallet and taps the card [number] in the card list (the list's own
 * row view and click handler); returns once the card detail screen has the card loaded and [settled].
 */
fun openCardFromWallet(number: String = FIRST_CARD): Pair<MainActivity, CardDetailFragment> {
    ArchTaskExecutor.getInstance().setDelegate(countingArchExecutor)
    // The login keeps the member's profile in the app database (AuthViewModel after the OTP); the wallet reads it.
    val koin = KoinContextHandler.get()
    val profile = runBlocking { koin.get<WalletApi>().getUserProfile() }.body()!!
    runBlocking { koin.get<AppDatabase>().registrationDao().saveUser(profile.toUserProfile()) }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    var list: RecyclerView? = null
    idleUntil { activity.layOut(); list = activity.findViewById(R.id.cardList); (list?.adapter?.itemCount ?: 0) > 1 }
    val adapter = list!!.adapter as WalletCardListFragment.CardListAdapter
    val position = adapter.currentList!!.indexOfFirst { (it as? WalletItem.CardItem)?.card?.number == number }
    val row = adapter.createViewHolder(list!!, adapter.getItemViewType(position))
    adapter.bindViewHolder(row, position)
    row.itemView.performClick()

    var screen: CardDetailFragment? = null
    val settled = idleUntil(30_000) {
        screen = activity.currentScreen() as? CardDetailFragment
        (screen?.view != null && screen!!.settled()).also { activity.layOut() }
    }
    assertNotNull("card detail opened with its card", screen?.viewModel?.cardDetailState?.value)
    assertTrue("card detail settled", settled)
    return activity to screen!!
}

/** Taps the control a person sees as [label] (its text or icon description) under [root], once laid out with a size. */
fun tapLabelled(root: View, label: String) {
    var shown: View? = null
    idleUntil(20_000) {
        root.rootView.layOut()
        shown = ArrayList<View>().also { root.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            .firstOrNull { (it.contentDescription ?: (it as? TextView)?.text)?.toString() == label && it.isShown && it.width > 0 && it.height > 0 }
        shown != null
    }
    assertNotNull("\"$label\" shown with a size among ${texts(root)}", shown)
    generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
}

/** Waits for the card [screen] to have [settled] with its button labelled [label] (its "buttons" section) and taps it; returns that section. */
fun FragmentActivity.tapCardButton(screen: CardDetailFragment, label: String): CardButtonsFragment {
    var buttons: CardButtonsFragment? = null
    var button: View? = null
    idleUntil(30_000) {
        if (!screen.settled()) return@idleUntil false
        layOut()
        buttons = screen.childFragmentManager.findFragmentByTag("buttons") as? CardButtonsFragment
        button = buttons?.view?.let { v -> ArrayList<View>().also { v.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        button != null
    }
    assertNotNull("card button $label", button)
    (button!!.parent as View).performClick()
    return buttons!!
}
