package com.eldarel.catalog

import androidx.lifecycle.ViewModelStoreOwner as y_2
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier as a_2

class ViewModelResolver(
    private val owner: y_2,
    private val qualifier: a_2?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> CatalogViewModel {

    /**
     * Resolves the CatalogViewModel for the given owner, passing the optional qualifier and
     * parameters through unchanged.
     */
    override fun invoke(): CatalogViewModel {
        return owner.getViewModel(CatalogViewModel::class, qualifier, parameters)
    }
}
