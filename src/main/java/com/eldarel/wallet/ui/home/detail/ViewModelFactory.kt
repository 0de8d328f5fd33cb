/*
 * Hands the view model provider a ParentViewModel built from the card detail fragment's arguments,
 * whatever class is requested.
 */
package com.eldarel.wallet.ui.home.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.ParentViewModel

// Builds the view model from the fragment's arguments
class ViewModelFactory(private val fragment: CardDetailFragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(aClass: Class<T>): T {
        // requireArguments throws if the fragment was created without an arguments bundle.
        val bundle = fragment.requireArguments()
        return ParentViewModel(bundle) as T
    }
}
