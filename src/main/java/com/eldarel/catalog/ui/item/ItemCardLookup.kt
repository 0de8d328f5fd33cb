/*
 * Defers resolving WalletApi from a Koin scope until this function is invoked.
 */
package com.eldarel.catalog.ui.item

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.wallet.api.WalletApi

class ItemCardLookup(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> WalletApi {
    override fun invoke(): WalletApi {
        // Looks up again on every call; a null qualifier selects the unqualified definition, and
        // null parameters pass none.
        return this.scope.get(WalletApi::class, this.qualifier, this.parameters)
    }
}
