/*
 * Maps a sort filter to its isDefault flag, with null mapped to false.
 */
package com.eldarel.wallet.ui.common.sortfilter

import androidx.arch.core.util.Function
import app.filter.SortFilter

class FilterMapper : Function<SortFilter?, Boolean> {
    override fun apply(input: SortFilter?): Boolean {
        return input?.isDefault ?: false
    }
}
