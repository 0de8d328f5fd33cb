package com.eldarel.catalog.ui.checkout

import com.eldarel.catalog.databinding.FragmentCheckoutBinding

// Passes the typed text to the view model and keeps the cursor position.
internal class AmountTextListener(
    private val binding: FragmentCheckoutBinding,
    private val fragment: CheckoutFragment
) : (CharSequence) -> Unit {
    override fun invoke(p1: CharSequence) {
        updateText(p1)
    }

    /**
     * Keeps the caret where the user left it, since the view model update can reset the text.
     */
    fun updateText(char: CharSequence) {
        val emailInput = char.toString()
        val selection = binding.emailInput.selectionStart
        fragment.viewModel.updateEmail(emailInput)
        binding.emailInput.setSelection(selection)
    }
}
