package util

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout

/** Opens a screen's collapsing app bar fully expanded and lets it take the window insets again. */
fun Fragment.setupAppBar(appBar: AppBarLayout) {
    appBar.setExpanded(true, false)
    ViewCompat.requestApplyInsets(appBar)
}
