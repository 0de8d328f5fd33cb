/*
 * Resolves a NotificationViewModel through Koin's getSharedViewModel, passing on the stored
 * qualifier, owner producer and parameters. The owner producer decides the scope: callers that
 * hand it the same owner, such as the host activity, receive the same instance.
 */
package com.eldarel.wallet.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import notification.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class HomeWalletViewModelLazy(
    public val `$receiver`: Fragment,
    public val `$qualifier`: Qualifier?,
    public val `$ownerProducer`: () -> ViewModelStoreOwner,
    public val `$parameters`: ParametersDefinition?,
) : () -> NotificationViewModel {
    public override fun invoke(): NotificationViewModel = `$receiver`.getSharedViewModel(
        NotificationViewModel::class, `$qualifier`, `$ownerProducer`, `$parameters`)
}
