/*
 * Fetches the AuthViewModel through Koin's shared-view-model lookup, so each screen that uses this
 * provider gets the same instance rather than its own.
 */
package com.eldarel.wallet.ui.authentication

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AuthViewModelProvider(
    private val fragment: Fragment,
    private val parameters: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> DefinitionParameters)?
) : () -> AuthViewModel {
    /**
     * The qualifier picks which Koin definition to use, and the extras producer supplies its
     * definition parameters; either may be null.
     */
    override fun invoke(): AuthViewModel = fragment.getSharedViewModel(
        AuthViewModel::class,
        parameters,
        extrasProducer
    )
}
