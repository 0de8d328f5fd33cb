/*
 * Fetches the shared CatalogViewModel through Koin from the owner that ownerProducer supplies, as
 * the initializer of a lazy view model property.
 */
package com.eldarel.catalog.ui.item.egift

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.eldarel.catalog.CatalogViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier

class ViewModelLazyInitializer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val factoryProducer: (() -> ViewModelProvider.Factory?)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner is produced on each call, so it must exist then; Koin looks up
        // CatalogViewModel in that owner's store, with the qualifier choosing among definitions.
        return ownerProducer().getViewModel(
            CatalogViewModel::class,
            qualifier
        )
    }
}
