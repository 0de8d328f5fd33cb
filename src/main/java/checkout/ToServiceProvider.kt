/*
 * Resolves CatalogRepo from a Koin scope each time it is invoked, using the qualifier and
 * parameters given at construction.
 */
package checkout

import app.catalog.CatalogRepo
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ToServiceProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CatalogRepo {
    override fun invoke(): CatalogRepo = scope.get(CatalogRepo::class, qualifier, parameters)
}
