/*
 * Shows a card's transactions in a paged list with a progress bar, an empty state and error
 * dialogs. The view model turns the card detail into a data source factory keyed by the card
 * number, falling back to the detail's own number. From that factory it derives two streams: the
 * paged list and the load state of the current source. The fragment feeds the list into the
 * adapter and uses the state to toggle the progress bar, recheck the empty state or show an error.
 * A tap opens the detail screen by transaction id for v1 or order-less items, and by order number
 * otherwise.
 */
package app.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.DialogUtils
import app.analytics.createViewModel
import app.attachment.TransactionsDatasource.TransactionDataSourceFactory
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.CardTransactionResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment
import app.binding.EmptyStateListBinding
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import com.eldarel.wallet.utils.view.viewBinding as fragmentViewBinding

class TransactionHistoryFragment :
  BaseCardDetailFragment<TransactionHistoryFragment.TransactionHistoryViewModel>(R.layout.fragment_card_transaction) {

  /**
   * The lazy delegate creates the view model on first access, and vm hands out the same instance.
   */
  private val viewModel by lazy { createViewModel(TransactionHistoryViewModel()) }

  private val viewBinding by fragmentViewBinding(EmptyStateListBinding::bind)

  /**
   * Both the list commit callback and a Success state call this, so the empty state follows
   * whichever happens later.
   */
  private fun updateEmptyState() {
    viewBinding.llEmptyState.visibility =
      if (viewBinding.rvTransaction.adapter?.itemCount == 0) View.VISIBLE else View.GONE
    viewBinding.ivEmptyState.setImageResource(R.drawable.ic_empty_transaction_card)
  }

  override val vm: TransactionHistoryViewModel
    get() = viewModel

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    with(viewBinding) {
      super.onViewCreated(view, savedInstanceState)
      // The merchant id is read once here. If cardDetail has no value yet, every row is formatted
      // with a null merchant id.
      val adapter = TransactionHistoryAdapter(
        viewModel.cardDetail.value?.merchant?.id
      ) { item ->
        if ((item.order?.orderVersion ?: "v1").equals("v1", ignoreCase = true)) {
          item.id?.let {
            navigate(
              R.id.action_cardTransactionFragment_to_trxDetailActivity,
              TrxDetailActivity.newIntentWithTransactionId(
                requireContext(),
                it
              ).extras
            )
          }
        } else {
          item.order?.orderNumber?.let {
            navigate(
              R.id.action_cardTransactionFragment_to_trxDetailActivity,
              TrxDetailActivity.newIntentWithOrderNumber(
                requireContext(),
                it
              ).extras
            )
          }
        }
      }

      rvTransaction.apply {
        addItemDecoration(
          DividerItemDecoration(
            context,
            LinearLayoutManager.VERTICAL
          )
        )
        this.adapter = adapter
        this.layoutManager = LinearLayoutManager(context)
      }

      // Null lists are ignored, so the previous list stays on screen until a new one arrives; the
      // empty state is checked once the adapter has applied the list.
      viewModel.transactions.observe(viewLifecycleOwner, Observer { data ->
        data?.let {
          adapter.submitList(it) { updateEmptyState() }
        }
      })

      viewModel.transactionsState.observe(viewLifecycleOwner, Observer { resource ->
        progressBar.visibility = if (resource is Resource.Loading) {
          View.VISIBLE
        } else {
          View.GONE
        }
        if (resource is Resource.Success) {
          updateEmptyState()
        } else if (resource is Resource.Error) {
          DialogUtils.showError(this@TransactionHistoryFragment, resource)
        }
      })
    }
  }

  class TransactionHistoryViewModel : BaseCardDetailFragment.BaseViewModel() {
    /**
     * The factory is null when the detail or both numbers are missing. Every new cardDetail value
     * creates a new factory, which rebuilds both streams below.
     */
    private val cardInfo: LiveData<TransactionDataSourceFactory?> =
      Transformations.map(cardDetail) {
        (it?.card?.no ?: it?.number)?.let { id ->
          TransactionDataSourceFactory(id)
        }
      }

    /**
     * The inner switchMap follows each source the factory publishes, so the state always belongs
     * to the latest source. A null factory leaves the stream without a source, so it emits
     * nothing.
     */
    val transactionsState: LiveData<Resource<List<CardTransactionResponse>>?> =
      Transformations.switchMap(cardInfo) {
        it?.sourceLiveData?.let { sourceLiveData ->
          Transformations.switchMap(sourceLiveData) { source ->
            source.state
          }
        }
      }

    val transactions: LiveData<PagedList<CardTransactionResponse>> =
      Transformations.switchMap(cardInfo) { factory ->
        factory?.let {
          // Pages hold 10 items and loading starts 10 items before the edge. With placeholders
          // enabled, positions that are not loaded yet reach the adapter as null items.
          val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setEnablePlaceholders(true)
            .setPrefetchDistance(10)
            .build()
          LivePagedListBuilder(
            it,
            config
          ).build()
        }
      }

    companion object
  }
}
