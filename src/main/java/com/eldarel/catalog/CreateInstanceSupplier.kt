/*
 * Function object that builds a new WalletStateViewModel on every call.
 */
package com.eldarel.catalog

import viewmodel.WalletStateViewModel

internal object CreateInstanceSupplier : () -> WalletStateViewModel {
    override fun invoke(): WalletStateViewModel {
        return WalletStateViewModel()
    }
}
