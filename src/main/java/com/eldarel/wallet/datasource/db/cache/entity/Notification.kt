/*
 * Holds one notification row keyed by id, with snake_case column names for multi-word fields; only
 * id and page lack defaults, so every caller must supply them, while userId defaults to 0 and
 * isRead to false.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

data class Notification(
    @PrimaryKey
    val id: String,
    val title: String? = null,
    val body: String? = null,
    @ColumnInfo("icon_url")
    val iconUrl: String? = null,
    val brand: String? = null,
    @ColumnInfo("fallback_url")
    val fallbackUrl: String? = null,
    @ColumnInfo("content_url")
    val contentUrl: String? = null,
    @ColumnInfo("user_id")
    val userId: Int = 0,
    @ColumnInfo("is_read")
    val isRead: Boolean = false,
    @ColumnInfo("updated_at")
    val updatedAt: String? = null,
    @ColumnInfo("created_at")
    val createdAt: String? = null,
    val page: Int
)
