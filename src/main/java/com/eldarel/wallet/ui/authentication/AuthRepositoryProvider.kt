package com.eldarel.wallet.ui.authentication

import app.wallet.api.WalletApi
import org.koin.core.parameter.ParametersDefinition

/**
 * Resolves WalletApi from the given Koin scope each time it is invoked, using the optional
 * qualifier and parameters.
 */
class AuthRepositoryProvider(
    private val koinScope: m70.a_2,
    private val qualifier: k70.a_2?,
    private val koinParams: ParametersDefinition?
) : () -> WalletApi {
    override fun invoke(): WalletApi =
        koinScope.f(WalletApi::class, qualifier, koinParams)
}
