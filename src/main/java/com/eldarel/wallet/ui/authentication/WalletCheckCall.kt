/*
 * Sends the wallet-check request through the view model's api as an OTP request and returns the
 * raw Retrofit response.
 */
package com.eldarel.wallet.ui.authentication

import com.eldarel.common.model.network.request.WalletCheckRequest
import com.eldarel.common.model.network.response.WalletCheckResponse
import retrofit2.Response

internal suspend fun AuthViewModel.walletCheckCall(walletCheckRequest: WalletCheckRequest): Response<WalletCheckResponse> =
    api.otpRequest(request = walletCheckRequest)
