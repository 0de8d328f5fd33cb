/*
 * Acts as a no-argument function that resolves a CatalogRepo from the captured Koin scope on each
 * call.
 */
package checkout.payment

import app.catalog.CatalogRepo
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class DependencyResolverOne(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CatalogRepo {

    /**
     * The stored qualifier and parameters are reused unchanged for every lookup.
     */
    override fun invoke(): CatalogRepo = scope.get(CatalogRepo::class, qualifier, parameters)
}
