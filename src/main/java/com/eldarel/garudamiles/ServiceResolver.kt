/*
 * Resolves the WalletApi from a Koin scope with the stored qualifier and parameters, running a
 * fresh lookup on each call.
 */
package com.eldarel.garudamiles

import app.wallet.api.WalletApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ServiceResolver(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> WalletApi {
    override fun invoke(): WalletApi = scope.get(WalletApi::class, qualifier, parameters)
}
