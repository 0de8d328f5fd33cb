/*
 * Mirrors the grid selection into the view model's selectedVariant. Each change reads the first
 * selected key and matches it against the item's variant ids, converted to Long. It then hides the
 * keyboard and stores the matching variant, or null when the selection is empty or no id matches.
 */
package com.eldarel.catalog.ui.item.redeem.pulsa

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.selection.SelectionTracker
import com.eldarel.wallet.datasource.db.cache.entity.Item
import app.analytics.hideKeyboard

internal class VariantSelectionObserver(
    val tracker: SelectionTracker<Long>,
    val fragment: PulsaRedemptionFragment
) : SelectionTracker.SelectionObserver<Long>() {

    override fun onSelectionChanged() {
        super.onSelectionChanged()

        val selectedVariantId = tracker.selection.firstOrNull()
        val selectedVariant = fragment.selectViewModel
            .item.variants
            ?.find { it.id.toLong() == selectedVariantId }

        fragment.requireActivity().hideKeyboard()

        (fragment.selectViewModel.selectedVariant as MutableLiveData<Item.Variant?>).value = selectedVariant
    }
}
