/*
 * Chooses which ViewModelProvider.Factory to use: the optional producer if one is given, otherwise
 * the default factory of the lazily resolved back stack entry.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

/**
 * Factory implementation to obtain the default factory for creating [ViewModel]s.
 */
class DefaultFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val property: KProperty<*>?
) : () -> ViewModelProvider.Factory {
    /**
     * Reading backStackEntry.value resolves the entry on first use, so a missing entry surfaces
     * only on this path.
     */
    override fun invoke(): ViewModelProvider.Factory =
        factoryProducer?.invoke()
            ?: backStackEntry.value.defaultViewModelProviderFactory
}
