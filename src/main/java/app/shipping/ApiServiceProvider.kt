/*
 * Wraps a Koin lookup as a no-argument function: each call fetches WalletApi from the stored scope
 * with the given qualifier and parameters.
 */
package app.shipping

import app.wallet.api.WalletApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ApiServiceProvider(
	private val scope: Scope,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : Function0<WalletApi> {
	override operator fun invoke(): WalletApi {
		return scope.get<WalletApi>(WalletApi::class, qualifier, parameters)
	}
}
