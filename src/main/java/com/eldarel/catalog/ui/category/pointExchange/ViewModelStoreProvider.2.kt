package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

/**
 * Provides the view model store of the back stack entry. The lazy entry is only resolved when the
 * store is first asked for.
 */
internal class ViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val property: KProperty<*>?
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return backStackEntry.value.viewModelStore
    }
}
