package com.eldarel.catalog.ui.checkout

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

// Uses the given factory if any, else the back stack entry's default factory.
class BackStackFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val property: KProperty<*>
) : () -> ViewModelProvider.Factory {
    /**
     * A supplied factory takes priority; the entry's default factory is used only when none is
     * given.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return factoryProducer?.invoke() ?: (backStackEntry.value).defaultViewModelProviderFactory
    }
}
