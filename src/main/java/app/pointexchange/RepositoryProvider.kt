/*
 * Defers a WalletApi lookup: each invoke asks the stored Koin scope for it with the saved
 * qualifier and parameter supplier.
 */
package app.pointexchange

import app.wallet.api.WalletApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class RepositoryProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<WalletApi> {
    override fun invoke(): WalletApi {
        return scope.get<WalletApi>(
            WalletApi::class,
            qualifier,
            parameters
        )
    }
}
