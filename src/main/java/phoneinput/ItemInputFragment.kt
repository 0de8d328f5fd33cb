/*
 * Base screen for typing input and choosing a variant of one item. It inflates the binding, sets
 * up the toolbar and the balance list, and wires the view to the subclass's InputSelectVM. Typed
 * text flows into the view model's search query. Loading, balances, submit state and price text
 * flow back through observers tied to the view lifecycle. The price observer takes the
 * buy-or-redeem mode from the CatalogViewModel owned by the activity, read once when the view is
 * created.
 */
package phoneinput

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.dpToPxInt
import app.binding2.ItemInputSelectBinding
import search.BalanceAdapter
import app.ui.decor.ListSpacingDecoration
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.model.SimpleBalance
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.binding2.*

abstract class ItemInputFragment<T> : BaseFragment2(R.layout.fragment_item_input_n_select) {
    // Subclasses provide this view model, and it must be ready by onCreateView because the item
    // title is read there.
    abstract val selectViewModel: InputSelectVM<T>

    // Shared with the host activity
    val catalogViewModel: CatalogViewModel by lazy {
        (activity as ViewModelStoreOwner).getViewModel(CatalogViewModel::class, null, null)
    }

    private fun ItemInputSelectBinding.setLoading(isLoading: Boolean?) {
        // A null value counts as not loading, so the bar is hidden.
        if (isLoading == true) {
            progressBar.show()
        } else {
            progressBar.hide()
        }
    }

    private fun ItemInputSelectBinding.bindBalances(
        balanceAdapter: BalanceAdapter,
        simpleBalances: List<SimpleBalance>?
    ) {
        // A null value means the balances are not ready yet, and the list keeps what it already
        // shows.
        if (simpleBalances == null) return
        // Animate the list change
        TransitionManager.beginDelayedTransition(balanceList, AutoTransition().apply {
            // The list's layout change is animated over 100 ms.
            setDuration(100L)
        })

        balanceAdapter.setItems(simpleBalances)
        balanceAdapter.notifyDataSetChanged()
    }

    private fun ItemInputSelectBinding.bindSubmitEnabled(enabled: Boolean?) {
        // A null value leaves the button in its current state.
        enabled ?: return
        nextButton.isEnabled = enabled
    }

    private fun ItemInputSelectBinding.bindInputText(totalPriceText: String?) {
        this.totalPriceText.text = totalPriceText
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ItemInputSelectBinding.inflate(inflater, container, false)

        val title = selectViewModel.item.title

        binding.root.initToolbar(
            title,
        )

        val balanceAdapter =
            BalanceAdapter()
        binding.balanceList.layoutManager =
            LinearLayoutManager(context)
        binding.balanceList.adapter =
            balanceAdapter
        binding.balanceList.addItemDecoration(
            ListSpacingDecoration(true, 8.dpToPxInt())
        )

        binding.etInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including clearing the field, sets a new query, which reruns
                // transformQuery and can change the submit state.
                selectViewModel.searchQuery.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        selectViewModel.loading.observe(viewLifecycleOwner) {
            binding.setLoading(it)
        }

        selectViewModel.balances.observe(viewLifecycleOwner) {
            binding.bindBalances(balanceAdapter, it)
        }

        selectViewModel.combinedEnabled.observe(viewLifecycleOwner) {
            binding.bindSubmitEnabled(it)
        }

        // isBuy is read only once here, so a later change in CatalogViewModel does not switch
        // between price and points until the view is created again.
        selectViewModel.priceText(catalogViewModel.isBuy)
            .observe(viewLifecycleOwner) {
                binding.bindInputText(it)
            }

        return binding.root
    }
}
