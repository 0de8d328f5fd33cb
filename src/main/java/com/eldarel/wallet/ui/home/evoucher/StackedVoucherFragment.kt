package com.eldarel.wallet.ui.home.evoucher

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import app.analytics.handleResource as handleResult
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import api.safeNetworkCall
import com.eldarel.common.model.network.request.DeleteBulkRequest
import com.eldarel.wallet.databinding.FragmentStackedEvoucherListBinding
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import stacked.StackedVoucherItem

class StackedVoucherFragment : Fragment() {
    internal val viewModel: VoucherViewModel by createViewModelLazy(
        VoucherViewModel::class,
        ViewModelStoreProvider(FragmentOwnerProvider(this)),
    ) { ViewModelFactory(this) }
    var loader: AlertDialog? = null

    internal class VoucherViewModel(
        private val bundle: Bundle,
    ) : ViewModel(), KoinComponent {
        /**
         * Both dependencies are fetched from the root scope on first access, so building the view
         * model does not touch the container.
         */
        internal val walletApi by lazy(RepositoryInjector(getKoin().scopeRegistry.rootScope, null, null))
        internal val database by lazy(CacheDatabaseInjector(getKoin().scopeRegistry.rootScope, null, null))

        fun deleteBulk(ids:MutableList<Long>, onResult: (Resource<ResponseBody>) -> Unit) {
            viewModelScope.launch {
                val req = DeleteBulkRequest(ids = ids)

                val res = safeNetworkCall {
                    walletApi.deleteBulkWallet(request = req)
                }

                // The cached rows are deleted only after the server confirms, so a failed call
                // leaves the local cache unchanged.
                if (res is Resource.Success) {
                    database.profileDao().deleteByIds(ids)
                }
                // The result is passed back on the main thread because the callback touches the
                // adapter and the dialog.
                launch(Dispatchers.Main) {
                    onResult(res)
                }
            }
        }
    }

    class ViewModelFactory(
        private val fragment: StackedVoucherFragment,
    ) : ViewModelProvider.Factory {
        /**
         * Every requested class gets a VoucherViewModel. The fragment must have arguments by then,
         * or requireArguments throws.
         */
        override fun <T : ViewModel?> create(aClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return VoucherViewModel(fragment.requireArguments()) as T
        }
    }

    class DeleteSelectedAction(
        private val adapter: VoucherAdapter,
        private val fragment: StackedVoucherFragment,
    ): () -> Unit {
        override fun invoke() {
            // The selection is copied before clearSelection, because the copy is the only record
            // of the ids that will be sent for deletion.
            val ids = adapter.selectionTracker.selection.toMutableList()

            fragment.loader?.show()
            adapter.selectionTracker.clearSelection()
            // The callback runs on the main thread whether or not the call succeeded. The rows are
            // removed locally in both cases, and only the result handling shows the outcome.
            fragment.viewModel.deleteBulk(ids) {
                adapter.removeItems(ids)
                fragment.handleResult(it)
                fragment.loader?.dismiss()
            }
        }
    }

    /**
     * Each section is one stack, identified by the id of its first item. Every section must
     * therefore be non-empty, since first() throws otherwise.
     */
    abstract class VoucherAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Maps selection keys (stable item ids) to adapter positions and back.
        class ItemKeyProvider(private val adapter: VoucherAdapter): androidx.recyclerview.selection.ItemKeyProvider<Long>(
            androidx.recyclerview.selection.ItemKeyProvider.SCOPE_CACHED
        ) {
            override fun getKey(position: Int): Long? {
                return adapter.getItemId(position)
            }

            /**
             * This is a linear scan over the sections. It returns NO_POSITION when no stack starts
             * with the key, for example after the stack has been removed.
             */
            override fun getPosition(key: Long): Int {
                adapter.sections.forEachIndexed { index, voucherItems ->
                    if (voucherItems.first().id == key) {
                        return index
                    }
                }

                return RecyclerView.NO_POSITION
            }
        }

        lateinit var selectionTracker: SelectionTracker<Long>

        var sections: MutableList<List<StackedVoucherItem>> = mutableListOf()
            private set

            /**
             * Stable ids are required because the selection tracker keys rows by getItemId.
             */
            init {
                setHasStableIds(true)
            }

        override fun getItemId(position: Int): Long {
            return sections[position].first().id
        }

        fun addVouchers(section: List<StackedVoucherItem>) {
            sections.add(section)
        }

        /**
         * The setters only change the list and never call notify, so the caller must refresh the
         * view itself.
         */
        fun setVouchers(sections: List<List<StackedVoucherItem>>) {
            this.sections = sections.toMutableList()
        }

        fun appendVouchers(sections: List<List<StackedVoucherItem>>) {
            this.sections.addAll(sections)
        }

        /**
         * This runs one filter pass per id, so removing k ids from n sections costs about k times
         * n comparisons.
         */
        fun removeItems(ids:List<Long>) {
            for (id in ids) {
                sections = sections.filter {
                    it.first().id != id
                }.toMutableList()
            }
        }
    }

    private object StackedBindingFactory : (View) -> FragmentStackedEvoucherListBinding {
        override fun invoke(view: View): FragmentStackedEvoucherListBinding {
            return FragmentStackedEvoucherListBinding.bind(view)
        }
    }

    private object NoOpAction: () -> Unit {
        override fun invoke() {}
    }

    class FragmentOwnerProvider(private val fragment: Fragment): () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class ViewModelStoreProvider(
        private val ownerProducer: () -> ViewModelStoreOwner,
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

    class RepositoryInjector(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
    ) : () -> WalletApi {
        override fun invoke(): WalletApi {
            return scope.get(WalletApi::class, qualifier, parameters)
        }
    }

    class CacheDatabaseInjector(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
    ) : () -> CacheDatabase {
        override fun invoke(): CacheDatabase {
            return scope.get(CacheDatabase::class, qualifier, parameters)
        }
    }
}
