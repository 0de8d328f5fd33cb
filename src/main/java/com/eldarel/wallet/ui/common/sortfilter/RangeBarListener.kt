/*
 * Reacts to range bar drags by turning pin indices into prices, writing both price fields and
 * updating the fragment's draft filter. It shares the isUpdating flag with the two price focus
 * listeners and ignores callbacks while that flag is false. When a touch ends, focus is dropped
 * and the keyboard is hidden.
 */
package com.eldarel.wallet.ui.common.sortfilter

import com.appyvet.materialrangebar.RangeBar
import app.binding.FragmentSortFilterBinding
import kotlin.jvm.internal.Ref
import app.analytics.PriceFormatter
import app.analytics.hideKeyboard

class RangeBarListener(
    private val isUpdating: Ref.BooleanRef,
    private val binding: FragmentSortFilterBinding,
    private val fragment: SortFilterFragment,
) : RangeBar.OnRangeBarChangeListener {

    override fun onRangeChangeListener(
        bar: RangeBar,
        start: Int,
        end: Int,
        minValue: String?,
        maxValue: String?
    ) {
        if (!isUpdating.element) return

        // Focus is cleared first so a focused field's focus listener commits its typed value
        // before the bar's values overwrite both fields and the filter.
        if (binding.minPriceInput.hasFocus()) {
            binding.minPriceInput.clearFocus()
        }

        if (binding.maxPriceInput.hasFocus()) {
            binding.maxPriceInput.clearFocus()
        }

        // Each pin index is worth 10,000, e.g. start 3 and end 12 give 30000 and 120000.
        val minPrice = start.toLong() * 10000
        binding.minPriceInput.setText(PriceFormatter.format(minPrice))

        val maxPrice = end.toLong() * 10000
        binding.maxPriceInput.setText(PriceFormatter.format(maxPrice))

        fragment.applyPriceRange(minPrice, maxPrice)
    }

    override fun onTouchStarted(rangeBar: RangeBar) {
    }

    override fun onTouchEnded(rangeBar: RangeBar) {
        fragment.activity?.window?.currentFocus?.clearFocus()
        fragment.hideKeyboard()
    }
}
