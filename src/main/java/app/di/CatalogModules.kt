/*
 * Registers the Koin definitions for the catalog feature, and these replace any earlier
 * definitions of the same types.
 */
package app.di

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.catalog.CatalogRepo
import app.filter.SortFilter
import catalog.CatalogType
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.wallet.model.CatalogStore
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.WalletStateViewModel

val catalogModule = module(override = true) {

    viewModel { (sortFilter: WalletStateViewModel, arg: Bundle?) ->
        CatalogViewModel(sortFilter, arg)
    }

    single { CatalogDatabase.build(androidContext()) }
    // This single takes parameters: the sortFilter, type and store of the first request build the
    // one CatalogRepo, and every later request receives that same repo.
    single { (sortFilter: LiveData<SortFilter>, type: CatalogType, store: CatalogStore?) ->
        CatalogRepo(sortFilter, type, store)
    }
}
