/*
 * Supplies the CatalogViewModel for the given owner through Koin's getViewModel. The optional
 * qualifier is passed through, and the parameters are built only when Koin creates a new instance.
 */
package com.eldarel.catalog

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ViewModelResolver(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> CatalogViewModel {

    override fun invoke(): CatalogViewModel {
        return owner.getViewModel(CatalogViewModel::class, qualifier, parameters)
    }
}
