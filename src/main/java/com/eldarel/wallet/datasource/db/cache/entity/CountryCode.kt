package com.eldarel.wallet.datasource.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A country's calling code (CountryCode table of CacheDatabase; also read from the bundled
 * country_code.json list): region code such as "ID", country name and dial code such as "62".
 */
@Serializable
@Entity
data class CountryCode(
    @PrimaryKey
    val code: String,
    val name: String,
    @SerialName("dial_code")
    @ColumnInfo(name = "dial_code")
    val dialCode: String,
)
