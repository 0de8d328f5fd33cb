/*
 * Fills a ConfirmationDialog builder for the insufficient-balance case with an icon, title,
 * explanation and close button, resolving each string through the catalog activity.
 */
package com.eldarel.catalog

import com.eldarel.tsumoro.R
import app.dialog.ConfirmationDialog

internal class InsufficientBalanceDialogBuilder(
    private val catalog: CatalogActivity,
) : (ConfirmationDialog.Builder) -> Unit {

    override fun invoke(builder: ConfirmationDialog.Builder) {
        builder.setIconRes(R.drawable.dialog_cancel_subscription)
        builder.setTitle(catalog.getString(R.string.label_insufficient_balance))
        builder.setContent(catalog.getString(R.string.label_balance_not_enough_for_transaction))
        // The close label comes from the Instabug library's resources.
        builder.setNegativeText(catalog.getString(com.instabug.all.R.string.close))
    }
}
