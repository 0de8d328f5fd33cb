package com.eldarel.catalog.ui.item

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.eldarel.catalog.CatalogViewModel

// 通过 Koin 获取 CatalogViewModel 实例
class ViewModelLazyInitializer(
    private val fragment: Fragment,
    private val parameters: k70.a_2?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?
) : () -> CatalogViewModel {
    /**
     * Each call resolves the instance again. The ViewModelStoreOwner from ownerProducer decides
     * whether the instance is shared. With the activity as owner, fragments in the same activity
     * get the same CatalogViewModel.
     */
    override fun invoke(): CatalogViewModel {
        return b70.a_2.a(
            fragment,
            CatalogViewModel::class,
            parameters,
            ownerProducer,
            extrasProducer
        )
    }
}
