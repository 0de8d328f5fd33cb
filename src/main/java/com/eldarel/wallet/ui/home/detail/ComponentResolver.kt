/*
 * Looks up a SessionManager through Koin each time it is invoked, passing on the given qualifier
 * and parameter supplier.
 */
package com.eldarel.wallet.ui.home.detail

import android.content.ComponentCallbacks
import app.wallet.api.SessionManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ComponentResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> SessionManager {

    /**
     * The lookup always uses the root scope. A null qualifier or a null parameter supplier is
     * handed to the lookup unchanged.
     */
    override fun invoke(): SessionManager =
        callbacks.getKoin()._scopeRegistry.rootScope.get(SessionManager::class, qualifier, parameters)
}
