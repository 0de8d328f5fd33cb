package com.eldarel.wallet.ui.home.detail.perk.datasource.request

import kotlinx.serialization.Serializable

/** The answer of /v2/ugcPosts: the id (URN) of the new post. */
@Serializable
data class LinkedInShareResponse(val id: String)
