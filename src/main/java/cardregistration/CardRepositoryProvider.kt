/*
 * Wraps a Koin lookup as a no-argument function: each call resolves WalletApi from the stored
 * scope with the held qualifier and parameters.
 */
package cardregistration

import app.wallet.api.WalletApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CardRepositoryProvider(
    private val scope: Scope, private val params: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> WalletApi {
    override fun invoke(): WalletApi = scope.get(WalletApi::class, params, parameters)
}
