/*
 * Runs a search screen: each edit of edKeyword is written into the view model's query, and each
 * SearchState that the view model's list emits is drawn by renderState as a progress bar, an error
 * dialog or a labelled list. Row taps come back through the adapter's callback, which either
 * navigates within the graph or starts PrireTraActivity. A launch with request code 1001 returns
 * in onActivityResult and opens the card detail destination. The keyboard is raised on every
 * resume and hidden on every pause, and the cancel button clears the text before it ever navigates
 * up.
 */
package com.eldarel.wallet.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.analytics.createViewModel
import app.analytics.dpToPxInt
import app.analytics.hideKeyboard
import app.analytics.hide
import app.analytics.show
import app.analytics.showErrorDialog
import databinding.FragmentSearchCardBinding
import app.ui.decor.BottomSpacingDecoration
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import kotlinx.coroutines.launch
import search.SearchResultsAdapter
import search.SearchViewModel
import com.eldarel.wallet.utils.view.viewBinding

class SearchCardFragment : BaseFragment2(R.layout.fragment_search_card) {

  private val viewModel: SearchViewModel by lazy { createViewModel(SearchViewModel()) }
  private val binding by viewBinding(FragmentSearchCardBinding::bind)

  /**
   * Each row action chooses between a nav destination and an Activity launch. Only PrireTra
   * expects a result back, through request code 1001.
   */
  private val adapter = SearchResultsAdapter { action ->
    when (action) {
      SearchResultsAdapter.SearchAction.PrireTra -> {
        val intent = Intent(requireContext(), PrireTraActivity::class.java)
        // The result is handled in onActivityResult, which opens the new card's details.
        startActivityForResult(intent, 1001)
      }

      is SearchResultsAdapter.SearchAction.OpenWallet -> {
        val wallet = action.model
        // The wallet goes through addRecents before the bundle is built; the detail destination
        // receives the wallet number under card_detail and its id under wallet_id.
        viewModel.addRecents(wallet)
        val args = bundleOf(
          "card_detail" to wallet.number,
          "wallet_id" to wallet.id
        )
        navigate(R.id.action_searchCardFragment_to_cardDetailFragment, args)
      }

      is SearchResultsAdapter.SearchAction.OpenWalletItem -> {
        val wallet = action.model
        val args = VoucherActivity.createArgsFromWallet(wallet, false)
        navigate(R.id.action_searchCardFragment_to_voucherActivity, args)
      }

      is SearchResultsAdapter.SearchAction.OpenPaymentMethod -> {
        val method = action.model
        // The method id travels through createBundle, and startActivity takes no request code, so
        // this launch never reaches onActivityResult.
        val intent = Intent(requireContext(), PrireTraActivity::class.java).apply {
          putExtras(PrireTraActivity.createBundle(method.id))
        }
        startActivity(intent)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.paymentList.apply {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = this@SearchCardFragment.adapter
      // Rows stack vertically, and the 16 dp bottom gap is converted to whole pixels before the
      // decoration is built.
      addItemDecoration(BottomSpacingDecoration(16.dpToPxInt()))
    }

    binding.edKeyword.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
      ) {
      }

      override fun onTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
      ) {
      }

      override fun afterTextChanged(p0: Editable?) {
        // Every change pushes the whole text into query inside lifecycleScope, including the clear
        // done by onClearOrBackClick, so the view model sees each keystroke with no delay added
        // here.
        lifecycleScope.launch {
          viewModel.query.value = p0.toString()
        }
      }
    })

    binding.cancelButton.setOnClickListener { onClearOrBackClick(it) }

    // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed while the
    // fragment itself may live on.
    viewModel.list.observe(viewLifecycleOwner) { renderState(it) }
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so coming back from a launched activity reports the screen again.
    AnalyticsTracker.instance.trackScreen(viewName = "Search")
  }

  override fun onResume() {
    super.onResume()
    view?.findViewById<EditText>(R.id.edKeyword)?.let {
      showKeyboard(it)
    }
  }

  override fun onPause() {
    hideKeyboard()
    super.onPause()
  }

  private fun onClearOrBackClick(view: View) {
    // A null text counts as empty. The first tap on a filled field clears it, which fires
    // afterTextChanged with an empty query, and a second tap leaves the screen.
    if ((binding.edKeyword.text?.length ?: 0) > 0) {
      binding.edKeyword.text?.clear()
    } else findNavController().navigateUp()
  }

  private fun renderState(state: SearchViewModel.SearchState?) {
    if (state === null) return

    // Only Idle keeps the progress bar up. Results and Recents fill the list under their header
    // label, and Empty shows no rows but keeps the query with no label. Failure opens the error
    // dialog and leaves the current rows in place.
    if (state === SearchViewModel.SearchState.Idle) {
      binding.progressBar.show()
    } else {
      binding.progressBar.hide()
    }

    if (state is SearchViewModel.SearchState.Query.Results) {
      adapter.submitItems(state.data, state.query, R.string.label_result)
    } else if (state is SearchViewModel.SearchState.Query.Failure) {
      showErrorDialog(state.networkState)
    } else if (state is SearchViewModel.SearchState.Recents) {
      adapter.submitItems(state.recents, query = null, R.string.label_recent)
    } else if (state is SearchViewModel.SearchState.Query.Empty) {
      adapter.submitItems(emptyList(), state.query, null)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request 1001 with RESULT_OK opens the card detail. The returned extras are forwarded as
    // they are, and a null data Intent passes null arguments.
    if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
      navigate(R.id.action_global_navigation_card_detail, data?.extras)
    }
  }

  private fun showKeyboard(view: View) {
    view.requestFocus()
    val inputMethodManager =
      requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
  }

  companion object
}
