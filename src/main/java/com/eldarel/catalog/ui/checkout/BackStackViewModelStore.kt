/*
 * Returns the view model store of a lazily resolved back stack entry; the entry is resolved only
 * when this is invoked.
 */
package com.eldarel.catalog.ui.checkout

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class BackStackViewModelStore(
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val property: KProperty<*>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (backStackEntry.value).viewModelStore
    }
}
