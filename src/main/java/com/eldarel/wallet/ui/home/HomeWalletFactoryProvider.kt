/*
 * Supplies a new HomeWalletViewModelFactory on every call, for code that expects a factory
 * producer.
 */
package com.eldarel.wallet.ui.home

import androidx.lifecycle.ViewModelProvider

public object HomeWalletFactoryProvider : () -> ViewModelProvider.Factory {
    public override fun invoke(): ViewModelProvider.Factory = HomeWalletViewModelFactory()
}
