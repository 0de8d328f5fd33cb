/*
 * Supplies CatalogRepo on demand by resolving it from the captured Koin scope with the given
 * qualifier and parameters.
 */
package com.eldarel.catalog.ui.item

import app.catalog.CatalogRepo
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ItemServiceLookupTwo(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CatalogRepo {
    override fun invoke(): CatalogRepo {
        // A null qualifier selects the unqualified CatalogRepo definition.
        return this.scope.get(CatalogRepo::class, this.qualifier, this.parameters)
    }
}
