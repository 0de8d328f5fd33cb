/*
 * Resolves CatalogViewModel through Koin from the store of the owner that ownerProducer returns.
 * The instance lives as long as that owner's store.
 */
package com.eldarel.catalog.ui.item

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.eldarel.catalog.CatalogViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

// 通过 Koin 获取 CatalogViewModel 实例
class ViewModelLazyInitializer(
    private val fragment: Fragment,
    private val parameters: org.koin.core.qualifier.Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> Any)?
) : () -> CatalogViewModel {
    override fun invoke(): CatalogViewModel {
        // The owner is fetched on every call. parameters is passed as the Koin qualifier, and null
        // selects the unqualified definition.
        return ownerProducer().getViewModel(
            CatalogViewModel::class,
            parameters
        )
    }
}
