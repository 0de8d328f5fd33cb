package com.eldarel.wallet.ui.home.detail.garmeVio

import com.eldarel.wallet.datasource.db.app.AppDatabase

/**
 * @property scope the scope the database is resolved from
 * @property qualifier qualifier of the requested definition
 * @property parameters parameters passed to the definition
 */
class AppDatabaseProvider(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?,
) : () -> AppDatabase {
    /**
     * Resolves AppDatabase from the scope on every call, passing the qualifier and parameters
     * through unchanged.
     */
    override fun invoke(): AppDatabase = scope.get(AppDatabase::class, qualifier, parameters)
}
