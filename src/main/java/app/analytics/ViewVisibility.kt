package app.analytics

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** The list forms of View.show/hide/invisible that screens call as show(a, b, ...). */
fun show(vararg views: View) = views.forEach { it.show() }

fun hide(vararg views: View) = views.forEach { it.hide() }

fun invisible(vararg views: View) = views.forEach { it.invisible() }

/** The two-argument forms of Fragment.showToast / Fragment.isAppInstalled. */
fun showToast(fragment: Fragment, @StringRes messageRes: Int) = fragment.showToast(messageRes)

fun isAppInstalled(fragment: Fragment, packageName: String) = fragment.isAppInstalled(packageName)
