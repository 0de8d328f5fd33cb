/*
 * Gives the factory for a navigation-scoped view model: a producer supplied by the caller wins,
 * and the back stack entry's default factory is the fallback.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

/**
 * Factory implementation to obtain the default factory for creating [ViewModel]s.
 */
class DefaultFactoryLazy(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val property: KProperty<*>?
) : () -> ViewModelProvider.Factory {
    /**
     * The back stack entry is resolved only when no producer was passed, so the navigation lookup
     * is skipped whenever a custom factory exists.
     */
    @Suppress("DEPRECATION")
    override fun invoke(): ViewModelProvider.Factory =
        factoryProducer?.invoke()
            ?: backStackEntry.value.defaultViewModelProviderFactory
}
