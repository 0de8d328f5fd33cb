package com.eldarel.wallet.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.eldarel.tsumoro.R

/**
 * Navigates by action or destination id only when the current destination knows it, so a
 * double tap (the second tap arriving after the first navigation) is ignored instead of throwing.
 */
fun NavController.navigateTo(@IdRes id: Int, bundle: Bundle? = null) {
    val current = currentDestination
    val known = current?.getAction(id) != null || graph.findNode(id) != null
    if (known) navigate(id, bundle)
}

/**
 * Re-enters the current destination with new arguments (for example a filter change).
 */
fun NavController.navigateToCurrent(bundle: Bundle? = null) {
    val id = currentDestination?.id ?: return
    navigate(id, bundle)
}

fun navigate(navController: NavController, @IdRes id: Int, bundle: Bundle? = null) =
    navController.navigateTo(id, bundle)

/**
 * Toolbar setup for fragments that pass their root view explicitly; the layout must hold
 * R.id.toolbar and R.id.titleToolbar. A titleRes of 0 keeps the layout's own title.
 */
fun Fragment.initToolbar(
    view: View,
    @StringRes titleRes: Int = 0,
    isShowBack: Boolean = true,
    onClickNav: () -> Unit = { activity?.onBackPressed() }
) {
    view.post {
        val appCompatActivity = activity as? AppCompatActivity
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val titleToolbar = view.findViewById<TextView>(R.id.titleToolbar)
        titleToolbar?.gravity = Gravity.CENTER
        if (toolbar != null) appCompatActivity?.setSupportActionBar(toolbar)
        appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(isShowBack)
        if (isShowBack) {
            toolbar?.setNavigationIcon(R.drawable.ic_left_arrow)
            toolbar?.setNavigationOnClickListener { onClickNav.invoke() }
        }
        if (titleRes != 0) titleToolbar?.text = getString(titleRes)
    }
}
