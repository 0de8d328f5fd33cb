package com.eldarel.wallet.ui.membership.detail

import app.wallet.api.WalletApi
import qualifier.Qualifier
import scope.Scope

class ScopeGetLazy(
    private val scope: Scope,
    private val qualifier: Qualifier,
    private val parameters: (() -> Any)?,
) : () -> WalletApi {
    /**
     * Resolved on each invoke, so every call asks the scope again.
     */
    override fun invoke(): WalletApi =
        scope.get(WalletApi::class, qualifier, parameters)
}
