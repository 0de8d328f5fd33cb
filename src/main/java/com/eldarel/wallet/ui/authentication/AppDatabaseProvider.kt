/*
 * Wraps a Koin scope, qualifier and parameters as a plain function value, so callers can defer
 * resolving AppDatabase until they invoke it.
 */
package com.eldarel.wallet.ui.authentication

import com.eldarel.wallet.datasource.db.app.AppDatabase
import org.koin.core.parameter.ParametersDefinition

class AppDatabaseProvider(
    private val koinScope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val koinParams: ParametersDefinition?
) : () -> AppDatabase {
    /**
     * Resolves on every call; whether the same instance comes back depends on how AppDatabase is
     * defined in Koin.
     */
    override fun invoke(): AppDatabase =
        koinScope.get(AppDatabase::class, qualifier, koinParams)
}
