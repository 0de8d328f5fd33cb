/*
 * Supplies a WalletApi from a Koin scope, using the stored qualifier and parameters. The lookup
 * runs on each invoke, not at construction.
 */
package com.eldarel.wallet.ui.membership.detail

import app.wallet.api.WalletApi
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersDefinition

class ScopeGetLazy(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> WalletApi {
    override fun invoke(): WalletApi =
        scope.get(WalletApi::class, qualifier, parameters)
}
