package com.eldarel.wallet.ui.authentication

import com.eldarel.wallet.datasource.db.app.AppDatabase
import org.koin.core.parameter.ParametersDefinition

/**
 * Resolves AppDatabase from the given Koin scope on every call, with the optional qualifier and
 * parameters passed straight through.
 */
class AppDatabaseProvider(
    private val koinScope: m70.a_2,
    private val qualifier: k70.a_2?,
    private val koinParams: ParametersDefinition?
) : () -> AppDatabase {
    override fun invoke(): AppDatabase =
        koinScope.f(AppDatabase::class, qualifier, koinParams)
}
