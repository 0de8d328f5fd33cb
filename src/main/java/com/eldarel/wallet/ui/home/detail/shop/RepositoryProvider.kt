/*
 * Gives the data source a factory for its lazy apiService, so the Koin lookup happens on first
 * access rather than at construction.
 */
package com.eldarel.wallet.ui.home.detail.shop

import app.wallet.api.WalletApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves the [WalletApi] from the given scope when first needed.
 */
class RepositoryProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> WalletApi {
    override fun invoke(): WalletApi {
        // With the null qualifier and parameters the data source passes, this resolves the default
        // WalletApi definition.
        return scope.get(WalletApi::class, qualifier, parameters)
    }
}
