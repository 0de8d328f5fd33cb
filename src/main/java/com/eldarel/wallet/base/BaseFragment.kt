package com.eldarel.wallet.base

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel

/**
 * A BaseFragment2 that owns one view model of type VM, exposed as vm.
 */
abstract class BaseFragment<VM : ViewModel>(@LayoutRes layoutId: Int) : BaseFragment2(layoutId) {
    abstract val vm: VM

    /** View model base for fragments of this kind. */
    abstract class BaseViewModel : com.eldarel.wallet.base.BaseViewModel()

    /** Same as BaseViewModel; kept under the name some screens use. */
    abstract class FragmentViewModel : BaseViewModel()
}
