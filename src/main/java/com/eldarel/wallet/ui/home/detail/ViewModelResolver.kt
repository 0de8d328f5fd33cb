package com.eldarel.wallet.ui.home.detail

import androidx.lifecycle.ViewModelStoreOwner as LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import app.profile.ProfileViewModel as WalletViewModel

/**
 * Gets WalletViewModel through Koin, tied to the owner's lifecycle.
 */
class ViewModelResolver(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> WalletViewModel {

    override fun invoke(): WalletViewModel =
        owner.getViewModel(WalletViewModel::class, qualifier, parameters)
}
