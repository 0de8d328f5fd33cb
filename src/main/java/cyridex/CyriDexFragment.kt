/*
 * Shows one tab of a sales history list. The fragment reads a parcelled Model from its arguments,
 * fills the empty-state views from its resource ids, and sets up a RecyclerView and
 * swipe-to-refresh. A nested view model turns the tab title into a status filter, fetches history
 * through ApiCall and maps the rows to SalesHistory items. The fragment observes items to fill the
 * list and the pager state to drive the refresh spinner. The model property needs the
 * "res_drawable" argument, which newInstance sets.
 */
package cyridex

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.dpToPxInt
import app.analytics.handleResource
import app.analytics.lazyViewModel
import app.carddetail.toSalesHistory
import app.ui.binding2.HistoryListBinding as FragmentListCyriDexBinding
import app.ui.decor.BottomSpacingDecoration
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import com.eldarel.franchisee.FranchiseeViewModel
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.SalesHistory
import com.eldarel.wallet.utils.view.viewBinding
import kotlinx.android.parcel.Parcelize
import app.livedata.ApiCall
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class CyriDexFragment : BaseFragment2(com.eldarel.tsumoro.vf.R.layout.fragment_list_history_sales) {

    /**
     * Read on first access; the !! throws if the "res_drawable" argument is missing or holds no
     * Model.
     */
    val model: Model by lazy { requireArguments().getParcelable<Model>("res_drawable")!! }
    private val binding by viewBinding(FragmentListCyriDexBinding::bind)
    /**
     * The view model takes the shared FranchiseeViewModel and this tab's title, which selects the
     * status it fetches.
     */
    private val viewModel: CyriDexViewModel by lazyViewModel { CyriDexViewModel(getSharedViewModel(), model.tabTitle) }

    @Parcelize
    data class Model(
        val tabTitle: String,
        val empty: Empty
    ): Parcelable {
        @Parcelize
        data class Empty(
            val drawableRes: Int,
            val captionRes: Int,
            val subcaptionRes: Int
        ): Parcelable
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = SalesHistoryAdapter()
        binding.apply {
            val empty = model.empty
            emptyStateImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), empty.drawableRes))
            emptyCaption.text = getString(empty.captionRes)
            emptySubcaption.text = getString(empty.subcaptionRes)
            historyList.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
                addItemDecoration(
                    BottomSpacingDecoration(8.dpToPxInt())
                )
            }
            swipeRefresh.setOnRefreshListener { refreshHistory() }
        }

        viewModel.items.observe(viewLifecycleOwner) {
            updateList(adapter, binding, it)
        }
        viewModel.pager.observe(viewLifecycleOwner) {
            renderState(binding, it)
        }
    }

    private fun refreshHistory() {
        viewModel.pager.refresh()
    }

    private fun updateList(
        adapter: SalesHistoryAdapter,
        binding: FragmentListCyriDexBinding,
        it: List<SalesHistory>?
    ) {
        adapter.setItems(it.orEmpty())
        // A null list hides the empty state (null != false), an empty list shows it, and a
        // non-empty list hides it.
        binding.emptyStateLayout.visibility = if (it?.isNotEmpty() != false) View.GONE else View.VISIBLE
    }

    private fun renderState(
        binding: FragmentListCyriDexBinding,
        state: Resource<*>
    ) {
        // The spinner stays on only while the state is Loading.
        binding.swipeRefresh.isRefreshing = state is Resource.Loading
        handleResource(state)
    }

    class CyriDexViewModel(
        ambasVm: FranchiseeViewModel,
        private val title: String
    ) : BaseViewModel() {
        /**
         * Holds the ambassador id, which is sent as ambassadorProgramId and passed to
         * toSalesHistory for each row.
         */
        private val pageSize = ambasVm.ambassador.id

        /**
         * Compares the title with tab_history_sales entries, ignoring case: entry 0 gives pending,
         * entry 2 on_process, entry 1 completed; any other title throws IllegalStateException when
         * the view model is built.
         */
        private val status = when {
            title.equals(getTabTitle(0),true) -> "pending"
            title.equals(getTabTitle(2), true) -> "on_process"
            title.equals(getTabTitle(1), true) -> "completed"
            else -> error("undefined")
        }

        private val koinScope = getKoin()._scopeRegistry.rootScope
        private val repository: WalletApi by lazy { koinScope.get() }
        /**
         * Only page 1 with up to 150 rows is requested, so a refresh fetches that same page again.
         */
        val pager = ApiCall(scope) {
            repository.getHistoryAmbassador(
                ambassadorProgramId = pageSize,
                status = status,
                page = 1,
                perPage = 150,
            )
        }
        /**
         * A null result or null rows yields null, and updateList then keeps the empty state
         * hidden.
         */
        val items = pager.result.map {
            it?.rows?.map { row ->
                row.toSalesHistory(pageSize, status)
            }
        }

        private fun getTabTitle(index: Int): String {
            return app.resources.getStringArray(
                R.array.tab_history_sales
            )[index]
        }
    }

    companion object Factory {
        /**
         * Stores model under the key that the model property reads back.
         */
        fun newInstance(model: Model): CyriDexFragment{
            val frag = CyriDexFragment()
            frag.arguments = bundleOf("res_drawable" to model)
            return frag
        }
    }
}
