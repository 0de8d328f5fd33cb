/*
 * Acts as a no-argument function that resolves a UserRepository from the captured Koin scope on
 * each call.
 */
package checkout.payment

import com.eldarel.wallet.repository.UserRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DependencyResolverTwo(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> UserRepository {

    /**
     * A null qualifier selects the unqualified definition, and a missing definition makes Koin
     * throw.
     */
    override fun invoke(): UserRepository = scope.get(UserRepository::class, qualifier, parameters)
}
