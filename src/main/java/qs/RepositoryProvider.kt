package qs

import app.wallet.api.NetworkService as ShippingAddressApiService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the API service from the Koin scope on first use
class RepositoryProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ShippingAddressApiService {

    /**
     * Every invoke asks the scope again. Null qualifier and parameters mean the default,
     * unqualified definition.
     */
    override fun invoke(): ShippingAddressApiService =
        scope.get(ShippingAddressApiService::class, qualifier, parameters)
}
