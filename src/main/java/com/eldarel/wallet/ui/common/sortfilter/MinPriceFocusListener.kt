/*
 * Handles focus changes on the minimum price field. On gaining focus, dots are removed so the
 * number can be edited plainly. On losing focus, the parsed value is clamped against the draft
 * filter's maximum and the default minimum. The clamped value is then pushed to the fragment, the
 * range bar pins and the formatted field.
 */
package com.eldarel.wallet.ui.common.sortfilter

import android.view.View
import app.binding.FragmentSortFilterBinding
import app.filter.SortFilter
import kotlin.jvm.internal.Ref
import app.analytics.PriceFormatter
import app.analytics.PlainNumberFormatter

class MinPriceFocusListener(
    private val binding: FragmentSortFilterBinding,
    private val fragment: SortFilterFragment,
    private val isUpdating: Ref.BooleanRef
) : View.OnFocusChangeListener {

    private val defaultMin = SortFilter.DEFAULT.minimumPrice

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            with(binding.minPriceInput) {
                setText(text.toString().replace(".", ""))
            }
            return
        }

        val filter = fragment.filterState.value ?: return
        val maxPrice = filter.maximumPrice

        var newMinPrice = PlainNumberFormatter.parsePrice(binding.minPriceInput.text.toString()).toLong()
        when {
            // Checked first, so a value at or above the current maximum becomes maximum minus one,
            // e.g. maximum 120000 and input 150000 give 119999; only otherwise is it raised to the
            // default minimum.
            newMinPrice >= maxPrice -> newMinPrice = maxPrice - 1
            newMinPrice <= defaultMin -> newMinPrice = defaultMin
        }

        isUpdating.element = false
        fragment.applyPriceRange(newMinPrice, maxPrice)
        // Integer division truncates, so 119999 sets the lower pin at index 11 while the filter
        // keeps the exact price.
        binding.rangeBar.setRangePinsByIndices(
            (newMinPrice / 10_000).toInt(),
            (maxPrice / 10_000).toInt()
        )
        isUpdating.element = true
        with(binding.minPriceInput) {
            setText(PriceFormatter.format(newMinPrice))
        }
    }
}
