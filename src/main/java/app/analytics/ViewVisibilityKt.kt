package app.analytics

import android.view.View

/** The list forms of View.show/hide/invisible that screens call as show(a, b, ...). */
fun show(vararg views: View) = views.forEach { it.show() }

fun hide(vararg views: View) = views.forEach { it.hide() }

fun invisible(vararg views: View) = views.forEach { it.invisible() }
