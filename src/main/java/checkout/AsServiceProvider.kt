/*
 * Wraps a Koin scope lookup as a no-argument function, so each call resolves UserRepository with
 * the stored qualifier and parameters.
 */
package checkout

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import com.eldarel.wallet.repository.UserRepository

class AsServiceProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UserRepository {
    override fun invoke(): UserRepository = scope.get(UserRepository::class, qualifier, parameters)
}
