/*
 * Resolves a ProfileViewModel from Koin against the given store owner on each call. The optional
 * qualifier and parameter supplier are passed straight through.
 */
package com.eldarel.wallet.ui.home.detail

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import app.profile.ProfileViewModel

/**
 * Gets ProfileViewModel through Koin, tied to the owner's lifecycle.
 */
class ViewModelResolver(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ProfileViewModel {

    /**
     * The view model is kept in the owner's store, so repeated calls for the same owner return the
     * same instance until that store is cleared.
     */
    override fun invoke(): ProfileViewModel =
        owner.getViewModel(ProfileViewModel::class, qualifier, parameters)
}
