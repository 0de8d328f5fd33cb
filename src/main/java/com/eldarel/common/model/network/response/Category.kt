package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** A category of an ambassador's (franchisee's) items: one tab of the franchisee page. */
@Serializable
@kotlinx.parcelize.Parcelize
data class Category(
    val id: Int,
    val name: String
) : android.os.Parcelable
