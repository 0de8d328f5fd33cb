package com.eldarel.wallet.ui.home.detail.garmeVio

import com.eldarel.wallet.datasource.db.app.AppDatabase

/**
 * @property scope the scope the database is resolved from
 * @property qualifier qualifier of the requested definition
 * @property parameters parameters passed to the definition
 */
class AppDatabaseProvider(
    private val scope: m70.a_2,
    private val qualifier: k70.a_2?,
    private val parameters: (() -> Any)?,
) : () -> AppDatabase {
    /**
     * Resolves AppDatabase from the scope on every call, passing the qualifier and parameters
     * through unchanged.
     */
    override fun invoke(): AppDatabase = scope.f(AppDatabase::class, qualifier, parameters)
}
