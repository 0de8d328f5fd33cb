/*
 * A factory that ignores the requested class and returns a new HomeViewModel, cast to T, on every
 * create call.
 */
package com.eldarel.wallet.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import home.HomeViewModel

public class HomeWalletViewModelFactory : ViewModelProvider.Factory {
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return HomeViewModel() as T
    }
}
