/*
 * Wraps a Koin lookup of WalletApi as a function value; each invocation resolves it from the
 * stored scope with the given qualifier and parameters.
 */
package com.eldarel.wallet.ui.authentication

import app.wallet.api.WalletApi
import org.koin.core.parameter.ParametersDefinition

class AuthRepositoryProvider(
    private val koinScope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val koinParams: ParametersDefinition?
) : () -> WalletApi {
    override fun invoke(): WalletApi =
        koinScope.get(WalletApi::class, qualifier, koinParams)
}
