/*
 * Finishes the sheet's host activity with an OK result when invoked, and does nothing once the
 * sheet has no activity.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.app.Activity

internal class FinishHostActivity(private val sheet: PointExchangeFeeBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
