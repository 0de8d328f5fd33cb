/*
 * Exposes WalletApi from a Koin scope as a deferred function, so nothing is resolved until invoke
 * runs.
 */
package app.attachment

import app.wallet.api.WalletApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [WalletApi] from the Koin scope when invoked.
 */
class WalletServiceProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : Function0<WalletApi> {
    override fun invoke(): WalletApi {
        // Whatever the scope's definition yields for this qualifier is returned as is.
        val provider = scope.get<WalletApi>(WalletApi::class, qualifier, parameters)
        return provider
    }
}
