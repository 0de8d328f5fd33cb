/*
 * Gives the view model store of a lazily resolved back stack entry, so view models share that
 * entry's lifetime.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

/**
 * Returns the [ViewModelStore] of the lazily resolved [NavBackStackEntry].
 */
class ViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val property: KProperty<*>?
) : () -> ViewModelStore {
    /**
     * The entry is resolved on the first call only.
     */
    override fun invoke(): ViewModelStore = backStackEntry.value.viewModelStore
}
