package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A login: the JWT, the single card to open (if any) and whether the user has cards. */
@Serializable
data class LoginWalletResponse(
    val token: String,
    val singleCard: String? = null,
    val isAlreadyHasCards: Boolean? = null
)
