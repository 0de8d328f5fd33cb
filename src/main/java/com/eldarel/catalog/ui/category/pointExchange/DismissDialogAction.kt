/*
 * Stateless callback that dismisses whichever dialog fragment it is passed.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.fragment.app.DialogFragment

internal object DismissDialogAction : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
