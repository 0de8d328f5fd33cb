package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

/** One page of the wallet's voucher list; useCache lets the server answer from its cache. */
@Serializable
data class VoucherListRequest(
    val useCache: Boolean = false,
    val page: Int = 1,
    val perPage: Int = 20
)
