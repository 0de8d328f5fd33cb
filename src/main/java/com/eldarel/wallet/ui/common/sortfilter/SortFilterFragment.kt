/*
 * Lets the user edit a draft sort filter (a price range plus a sort order) without touching the
 * shared state until Apply. The committed filter lives in the activity's WalletStateViewModel and
 * is copied into filterState whenever it changes. The range bar listener, the price focus
 * listeners and the radio group all edit only filterState. Apply writes the draft back to the view
 * model, logs analytics for non-default choices and goes back. The reset button's enabled state
 * follows whether the draft equals the default.
 */
package com.eldarel.wallet.ui.common.sortfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import app.binding.FragmentSortFilterBinding
import app.filter.SortFilter
import app.filter.SortFilter.SortOrder
import kotlin.jvm.internal.Ref
import viewmodel.StateHolderOwner as ISortFilter
import viewmodel.WalletStateViewModel
import app.analytics.AnalyticsTracker
import app.analytics.PriceFormatter
import app.analytics.hideKeyboard
import app.analytics.triggerBackPress

class SortFilterFragment : BaseFragment2(R.layout.fragment_sort_filter) {

    /**
     * The host activity must implement the aliased StateHolderOwner interface; the cast runs on
     * first access in onCreateView and throws otherwise.
     */
    private val viewModelLazy = lazy {
        (activity as ISortFilter).stateHolder
    }

    val viewModel: WalletStateViewModel by viewModelLazy

    /**
     * Stays null until the first bindFilter, so applyPriceRange and updateSortOrder do nothing
     * before then.
     */
    internal val filterState = MutableLiveData<SortFilter>()
    /**
     * True when the draft is the default filter, which disables the reset button.
     */
    private val hasFilter: LiveData<Boolean> = Transformations.map(filterState, FilterMapper())

    private fun bindFilter(binding: FragmentSortFilterBinding, filter: SortFilter?) {
        if (filter == null) return

        // Prices map to pin indices by dividing by 10,000, e.g. a maximum of 50,000,000 gives
        // index 5000.
        val minPrice = (filter.minimumPrice / 10000).toInt()
        val maxPrice = (filter.maximumPrice / 10000).toInt()
        binding.rangeBar.setRangePinsByIndices(minPrice, maxPrice)
        binding.minPriceInput.setText(PriceFormatter.format(filter.minimumPrice))
        binding.maxPriceInput.setText(PriceFormatter.format(filter.maximumPrice))

        when (filter.sort) {
            SortOrder.Recommended -> binding.recommendedRadio.isChecked = true
            SortOrder.LowestPrice -> binding.lowestRadio.isChecked = true
            SortOrder.HighestPrice -> binding.highestRadio.isChecked = true
            else -> Unit
        }

        // Assigned last so the committed filter replaces any draft edits made by listeners that
        // react to the pin, text and radio changes above.
        filterState.value = filter
    }

    private fun updateButtonState(binding: FragmentSortFilterBinding, hasFilter: Boolean?) {
        hasFilter ?: return
        binding.resetButton.isEnabled = !hasFilter
    }

    internal fun applyPriceRange(min: Long, max: Long) {
        val filter = filterState.value ?: return
        filterState.value = filter.copy(minimumPrice = min, maximumPrice = max)
    }

    private fun updateSortOrder(order: SortOrder) {
        val filter = filterState.value ?: return
        filterState.value = filter.copy(sort = order)
    }

    private fun onDoneClicked(view: View) {
        triggerBackPress()
    }

    private fun onSortChanged(group: RadioGroup, id: Int) {
        activity?.window?.currentFocus?.clearFocus()
        hideKeyboard()

        // An id outside the three radio buttons throws IllegalStateException.
        val order = when (id) {
            R.id.rbHighest -> SortOrder.HighestPrice
            R.id.rbLowest -> SortOrder.LowestPrice
            R.id.rbRecommended -> SortOrder.Recommended
            else -> error("undefined")
        }

        updateSortOrder(order)
    }

    private fun onResetClicked(binding: FragmentSortFilterBinding, view: View) {
        hideKeyboard()
        activity?.window?.currentFocus?.clearFocus()

        // Moving the pins and checking the radio can fire their listeners and edit the draft. The
        // DEFAULT assignment afterwards overrides those edits.
        binding.rangeBar.setRangePinsByIndices(0, 5000)
        binding.recommendedRadio.isChecked = true

        filterState.value = SortFilter.DEFAULT
    }

    private fun onApplyClicked(view: View) {
        hideKeyboard()
        activity?.window?.currentFocus?.clearFocus()

        val filter = filterState.value ?: return
        // Publishing to the view model also re-runs bindFilter through the observer in
        // onCreateView.
        viewModel.state.value = filter

        val isFilterPriceApplied = (filter.minimumPrice != SortFilter.DEFAULT.minimumPrice) ||
                (filter.maximumPrice != SortFilter.DEFAULT.maximumPrice)
        if (isFilterPriceApplied) {
            AnalyticsTracker.instance.logEvent("filter_item_price", Bundle().apply {
                putLong("min_price", filter.minimumPrice)
                putLong("max_price", filter.maximumPrice)
            })
        }

        val isFilterSortApplied = filter.sort != SortFilter.DEFAULT.sort
        if (isFilterSortApplied) {
            AnalyticsTracker.instance.logEvent("sort_item", Bundle().apply {
                // Any sort order other than LowestPrice is logged with the Highest Price label.
                putString(
                    "sort",
                    if (filter.sort == SortOrder.LowestPrice)
                        "Lowest Price"
                    else
                        "Highest Price"
                )
            })
        }

        triggerBackPress()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSortFilterBinding.inflate(inflater, container, false)

        binding.closeIcon.setOnClickListener(::onDoneClicked)
        // Suppresses range bar callbacks while the pins are moved from the price inputs.
        val isUpdating = Ref.BooleanRef().apply { element = true }
        binding.rangeBar.setOnRangeBarChangeListener(RangeBarListener(isUpdating, binding, this))
        binding.minPriceInput.onFocusChangeListener =
            MinPriceFocusListener(binding, this, isUpdating)
        binding.maxPriceInput.onFocusChangeListener =
            MaxPriceFocusListener(binding, this, isUpdating)

        binding.radioGroup.setOnCheckedChangeListener(::onSortChanged)
        binding.resetButton.setOnClickListener { onResetClicked(binding, it) }
        binding.applyButton.setOnClickListener(::onApplyClicked)

        // Both observers are bound to the view lifecycle, so they stop with the view, and they
        // receive the current value once the view is started.
        viewModel.state.observe(viewLifecycleOwner) { bindFilter(binding, it) }
        hasFilter.observe(viewLifecycleOwner) { updateButtonState(binding, it) }

        return binding.root
    }

    companion object
}
