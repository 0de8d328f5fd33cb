/*
 * Builds MaintenanceActivity directly and checks that the only visible texts in its window are the
 * maintenance title followed by the description. It also checks that both views are drawn. The
 * texts helper collects non-blank texts depth-first and skips any subtree that is not VISIBLE.
 */
package com.eldarel.wallet.ui.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The maintenance screen the launcher opens while the server status says maintenance. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceActivityTest {
    @Test
    fun showsTheMaintenanceMessage() {
        val activity = Robolectric.buildActivity(MaintenanceActivity::class.java).setup().get()
        val texts = texts(activity.window.decorView)
        println("Maintenance screen: $texts")
        // The list is compared in view-tree order, so any other visible text or a swapped order
        // fails the test.
        assertEquals(listOf(activity.getString(R.string.title_maintenance), activity.getString(R.string.desc_maintenance)), texts)
        assertDrawn(activity.findViewById(R.id.title_maintenance), activity.findViewById(R.id.desc_maintenance))
    }

    /**
     * An invisible parent hides all of its children; blank TextViews are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
