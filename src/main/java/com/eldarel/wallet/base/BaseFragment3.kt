package com.eldarel.wallet.base

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

/**
 * A BaseFragment2 whose toolbar setup takes the root view as an argument.
 */
abstract class BaseFragment3(@LayoutRes layoutId: Int) : BaseFragment2(layoutId) {
    protected fun initToolbar(
        view: View,
        @StringRes titleRes: Int = 0,
        isShowBack: Boolean = true,
        onClickNav: () -> Unit = { activity?.onBackPressed() }
    ) = (this as androidx.fragment.app.Fragment).initToolbar(view, titleRes, isShowBack, onClickNav)
}
