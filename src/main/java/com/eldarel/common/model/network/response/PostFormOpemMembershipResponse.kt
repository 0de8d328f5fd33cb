package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** The answer to a membership registration form: the card it gave, or that it awaits review. */
@Serializable
data class PostFormOpemMembershipResponse(
    val status: String? = null,
    val message: String? = null,
    val cardNo: String? = null,
    val walletId: Long? = null
)
