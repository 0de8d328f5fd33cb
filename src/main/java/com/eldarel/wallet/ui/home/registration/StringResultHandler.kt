/*
 * Callback that stores a string result in the registration card for its form field, passing the
 * string as both values.
 */
package com.eldarel.wallet.ui.home.registration

import com.eldarel.common.model.app.FormField

internal class StringResultHandler(
    private val fragment: RegistrationFormFragment,
    private val field: FormField
) : (String) -> Unit {
    override fun invoke(result: String) {
        fragment.viewModel.updateCard(field.key, result, result, false)
    }
}
