package com.eldarel.wallet.ui.home

import android.view.View
import android.widget.TextView
import com.eldarel.wallet.ui.home.detail.layOut
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertTrue

/** The view a user sees as [label] under this one: its text or its icon's description. */
fun View.labelled(label: String): View =
    ArrayList<View>().also { findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        .firstOrNull { (it.contentDescription ?: (it as? TextView)?.text)?.toString() == label }
        ?: throw AssertionError("nothing shows \"$label\"")

/** What names a text field for a user: its hint, or the hint of the TextInputLayout around it. */
fun hintOf(field: TextView): String? = (field.hint ?: generateSequence(field.parent) { it.parent }
    .filterIsInstance<TextInputLayout>().firstOrNull()?.hint)?.toString()

/**
 * Asserts [view] (a list, a page) ends inside the window laid out as a phone's (1080x1920): one that runs
 * past its bottom keeps its last rows out of reach. The window is laid out tall again afterwards.
 */
fun assertEndsInWindow(view: View) {
    val root = view.rootView
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
    assertTrue("$name ends at ${at[1] + view.height} px, below the window's 1920", at[1] + view.height <= 1920)
    root.layOut()
}
