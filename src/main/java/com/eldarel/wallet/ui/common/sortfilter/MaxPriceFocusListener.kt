/*
 * Handles focus changes on the maximum price field. On gaining focus, dots are removed so the
 * number can be edited plainly. On losing focus, the typed value is parsed and clamped against the
 * fragment's draft filter. The result is then written to the draft filter, the range bar and the
 * field.
 */
package com.eldarel.wallet.ui.common.sortfilter

import android.view.View
import app.binding.FragmentSortFilterBinding
import app.filter.SortFilter
import kotlin.jvm.internal.Ref
import app.analytics.PriceFormatter
import app.analytics.PlainNumberFormatter

class MaxPriceFocusListener(
    private val binding: FragmentSortFilterBinding,
    private val fragment: SortFilterFragment,
    private val isUpdating: Ref.BooleanRef
) : View.OnFocusChangeListener {

    private val defaultMax = SortFilter.DEFAULT.maximumPrice

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            with(binding.maxPriceInput) {
                setText(text.toString().replace(".", ""))
            }
            return
        }

        val filter = fragment.filterState.value ?: return
        val minPrice = filter.minimumPrice

        var newMaxPrice = PlainNumberFormatter.parsePrice(binding.maxPriceInput.text.toString()).toLong()
        when {
            // The first matching branch wins: anything at or above the default maximum is capped,
            // otherwise a value at or below the current minimum becomes minimum plus one, e.g.
            // minimum 20000 and input 15000 give 20001.
            newMaxPrice >= defaultMax -> newMaxPrice = defaultMax
            newMaxPrice <= minPrice -> newMaxPrice = minPrice + 1
        }

        isUpdating.element = false
        fragment.applyPriceRange(minPrice, newMaxPrice)
        // Pin indices are prices divided by 10,000 with truncation, so 20001 lands on index 2.
        binding.rangeBar.setRangePinsByIndices(
            (minPrice / 10_000).toInt(),
            (newMaxPrice / 10_000).toInt()
        )
        isUpdating.element = true
        with(binding.maxPriceInput) {
            setText(PriceFormatter.format(newMaxPrice))
        }
    }
}
