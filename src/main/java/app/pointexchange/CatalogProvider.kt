/*
 * Resolves a CatalogRepo from the held Koin scope each time it is invoked, passing the stored
 * qualifier and lazy parameter supplier, so the lookup waits until a caller needs it.
 */
package app.pointexchange

import app.catalog.CatalogRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class CatalogProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CatalogRepo> {
    override fun invoke(): CatalogRepo {
        return scope.get<CatalogRepo>(
            CatalogRepo::class,
            qualifier,
            parameters
        )
    }
}
