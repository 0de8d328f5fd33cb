/*
 * Shows an e-voucher's transaction history as a paged list for the card detail held by the view
 * model. The nested view model turns each card detail into a data source factory. From that
 * factory it derives a paging stream, which the fragment submits to the adapter. It also derives a
 * load state, which drives the progress bar, error display and empty state. Tapping an item opens
 * the transaction detail screen with that voucher's extras.
 */
package app.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.switchMap
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.eldarel.wallet.base.BaseCardDetailFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.createViewModel
import app.analytics.showError
import app.attachment.EVoucherTransactionsDatasource
import app.binding.EmptyStateListBinding
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.EVoucherHistoryResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.utils.view.viewBinding

class CardTransactionFragment : BaseFragment<CardTransactionFragment.CardTransactionViewModel>(R.layout.fragment_card_transaction) {
    private val viewModel by lazy { createViewModel(CardTransactionViewModel()) }
    private val binding by viewBinding { EmptyStateListBinding.bind(it) }

    override val vm: CardTransactionViewModel get() {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A click builds the detail intent only to reuse its extras as navigation arguments.
        val adapter = EVoucherHistoryAdapter {
            navigate(
                R.id.action_cardTransactionFragment_to_trxDetailActivity,
                TrxDetailActivity.newIntentWithEVoucher(requireContext(), it).extras
            )
        }
        binding.apply {
            rvTransaction.addItemDecoration(
                DividerItemDecoration(
                    rvTransaction.context, DividerItemDecoration.VERTICAL
                )
            )
            rvTransaction.adapter = adapter
            rvTransaction.layoutManager = LinearLayoutManager(rvTransaction.context)
        }

        // The empty state is checked each time the adapter has applied a list.
        adapter.addOnPagesUpdatedListener { updateEmptyState() }
        // No paging stream is emitted when the card detail has no number, so the previous list
        // stays on screen.
        viewModel.pagedHistory.observe(viewLifecycleOwner) { data ->
          data?.let {
            adapter.submitData(viewLifecycleOwner.lifecycle, it)
          }
        }
        // A null or non-loading state hides the progress bar; only Success rechecks the empty
        // state, and Error goes to showError.
        viewModel.transactionState.observe(viewLifecycleOwner) { state ->
            binding.progressBar.visibility = if (state is Resource.Loading) View.VISIBLE else View.GONE
            when (state) {
                is Resource.Success -> {
                    updateEmptyState()
                }
                is Resource.Error -> {
                    showError(state)
                }
                else -> { /* no-op */ }
            }
        }
    }

    private fun updateEmptyState() {
        val adapter = binding.rvTransaction.adapter
        // The empty view shows only when an adapter is attached and holds zero items; three rows
        // hide it, zero rows show it.
        binding.llEmptyState.visibility = if (adapter == null || adapter.itemCount != 0) View.GONE else View.VISIBLE
        binding.ivEmptyState.setImageResource(R.drawable.ic_empty_transaction_voucher)
    }

    /**
     * Derives every stream from the base model's cardDetail; a detail without a number yields a
     * null factory, which both switch maps treat as no source, keeping their last value.
     */
    class CardTransactionViewModel : BaseCardDetailFragment.BaseViewModel() {
      /**
       * map does not skip repeats, so each cardDetail emission builds a fresh factory and restarts
       * both streams, even for the same number.
       */
      private val requestParams: LiveData<EVoucherTransactionsDatasource.SourceFactory?> =
        Transformations.map(cardDetail) { detail ->
          detail
            ?.number
            ?.let { number -> EVoucherTransactionsDatasource.SourceFactory(number) }
        }

      /**
       * Each new factory gets a new paging stream, replacing the previous one; pages of ten items,
       * the first one too, are loaded as the list scrolls.
       */
      val pagedHistory: LiveData<PagingData<EVoucherHistoryResponse>> =
        Transformations.switchMap(requestParams) { factory ->
          factory?.let {
            // cachedIn keeps loaded pages in the view model, so an observer attached after the
            // view is recreated gets them without reloading.
            Pager(
              PagingConfig(pageSize = HISTORY_PAGE_SIZE, enablePlaceholders = false, initialLoadSize = HISTORY_PAGE_SIZE),
              pagingSourceFactory = it.asPagingSourceFactory()
            ).liveData.cachedIn(this@CardTransactionViewModel)
          }
        }

      /**
       * Follows the factory's current data source and re-exposes its state, switching again
       * whenever the factory's liveData emits a new source.
       */
      val transactionState: LiveData<Resource<List<EVoucherHistoryResponse>>?> =
        Transformations.switchMap(requestParams) { factory ->
          factory?.liveData?.switchMap { datasource ->
            datasource.state
          }
        }

      companion object {
        private const val HISTORY_PAGE_SIZE = 10
      }
    }
}
